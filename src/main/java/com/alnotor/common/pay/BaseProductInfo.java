/*
 * Plain data holder for one store product; every field is a public string.
 */
package com.alnotor.common.pay;

public class BaseProductInfo {
    public String productIdentifier;// 道具id
    public String localizedTitle;
    public String localizedDescription;// 描述  
    public String regularPrice;// 格式化的价格  
}
