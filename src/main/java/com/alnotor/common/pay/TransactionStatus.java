/*
 * String codes for transaction states, stored as the digits 0 to 4.
 */
package com.alnotor.common.pay;

public class TransactionStatus {
    public static String PURCHASING = "0";
    public static String PURCHASED = "1";
    public static String FAILED = "2";
    public static String RESTORED = "3";
    public static String DEFERRED = "4";
}
