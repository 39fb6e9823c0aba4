package com.alnotor;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads what the stand-ins in stubs/ wrote to the log during a test. */
public final class TestLogs {
    private TestLogs() {
    }

    public static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    public static boolean logged(String tag, String text) {
        for (String message : messages(tag)) {
            if (message.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
