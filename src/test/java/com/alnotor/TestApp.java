package com.alnotor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnotor.activity.CustomUnityActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the host's part: opens the game screen, runs the main looper and reads the stand-ins' log. */
public final class TestApp {
    private TestApp() {
    }

    /** The game screen, created, started, resumed and visible, as the splash screen opens it. */
    public static CustomUnityActivity startGame() {
        return Robolectric.buildActivity(CustomUnityActivity.class).setup().get();
    }

    /** Runs what the SDKs posted to the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
