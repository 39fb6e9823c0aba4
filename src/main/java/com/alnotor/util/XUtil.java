package com.alnotor.util;

import java.nio.charset.Charset;

/**
 * 摘要工具
 */
public class XUtil {
    /**
     * MD5 of the string's UTF-8 bytes, as 32 lower-case hex characters.
     */
    public static String MessageDigest(String value) throws Exception {
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        byte[] digest = md5.digest(value.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
