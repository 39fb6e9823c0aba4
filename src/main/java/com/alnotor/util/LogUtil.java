/*
 * Writes Android log lines tagged with the calling file name and prefixed with the calling method
 * and line, but only when BuildConfigUtil.isDebug is set. Each public level method checks the flag
 * first. It then records the caller's position from a fresh stack trace into the static fields and
 * builds the message from those fields.
 */
package com.alnotor.util;

import android.util.Log;

public class LogUtil {

    // 打印的文本相对于本类需要后退的层级
    private static int sCallerStackDepth = 2;
    /**
     * Shared static state; each log method fills and reads it under the class lock, so threads
     * that log at the same time keep their own call sites.
     */
    private static String sMethodName;
    private static String sClassName;
    private static int sLineNumber;

    private static void init(){
        // Index 0 is init, 1 is the level method such as d, and 2 is the code that called it,
        // which is why sCallerStackDepth is 2. Calling init from any other depth would record the
        // wrong frame.
        StackTraceElement[] traceElements = new Exception().getStackTrace();
        // The file name, for example UMShareMgr.java, becomes the log tag.
        sClassName = traceElements[sCallerStackDepth].getFileName();
        sMethodName = traceElements[sCallerStackDepth].getMethodName();
        sLineNumber = traceElements[sCallerStackDepth].getLineNumber();
    }

    private static String createLog( String log ) {

        StringBuffer buffer = new StringBuffer();
        buffer.append(sMethodName);
        buffer.append("(").append(sClassName).append(":").append(sLineNumber).append(")");
        buffer.append(log);
        return buffer.toString();
    }

    public static synchronized void e(String message) {
        // Returns before walking the stack, so non-debug builds skip that cost.
        if (!BuildConfigUtil.isDebug) {
            return;
        }

        init();
        Log.e(sClassName, createLog(message));
    }

    public static synchronized void i(String message) {
        if (!BuildConfigUtil.isDebug) {
            return;
        }

        init();
        Log.i(sClassName, createLog(message));
    }

    public static synchronized void d(String message) {
        if (!BuildConfigUtil.isDebug) {
            return;
        }

        init();
        Log.d(sClassName, createLog(message));
    }

    public static synchronized void v(String message) {
        if (!BuildConfigUtil.isDebug) {
            return;
        }

        init();
        Log.v(sClassName, createLog(message));
    }

    public static synchronized void w(String message) {
        if (!BuildConfigUtil.isDebug) {
            return;
        }

        init();
        Log.w(sClassName, createLog(message));
    }
}
