/*
 * Converts between JSON text and maps using fastjson. The parse methods return null rather than
 * throwing when input is null, empty or unparseable.
 */
package com.alnotor.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * json与map等数据的解析
 */
public class JSONUtil {
    public static HashMap<String, Object> parseJSON2Map(String eventDataJson){
        if(eventDataJson != null && !eventDataJson.isEmpty()){
            try {
                // Parse errors are printed and then fall through to the null return below.
                return JSONObject.parseObject(eventDataJson, HashMap.class);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same parse as parseJSON2Map, under a String-valued map type, with the same null cases.
     */
    public static HashMap<String, String> parseJSON2StringMap(String eventDataJson){
        if(eventDataJson != null && !eventDataJson.isEmpty()){
            try {
                return JSONObject.parseObject(eventDataJson, HashMap.class);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将对象转化成json字符串
     * @param object 要转换的对象
     */
    public static String toJSONString(Object object){
        // Delegates straight to fastjson's serializer.
        return JSON.toJSONString(object);
    }
}
