/*
 * Tests a string for null or zero length in one check.
 */
package com.alnotor.util;

public class StringUtil {
    public static boolean isNullOrEmpty(String value){
        return value == null || value.isEmpty();
    }
}
