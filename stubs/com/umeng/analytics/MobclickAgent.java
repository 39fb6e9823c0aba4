// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Nothing is sent to a
// server: each event is written to the log under the tag "MobclickAgent", with its attributes, and
// one that comes before UMConfigure.init is refused.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        if (!UMConfigure.isInitialized()) {
            Log.w(TAG, "not init, onEvent refused: " + eventId);
            return;
        }
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        if (!UMConfigure.isInitialized()) {
            Log.w(TAG, "not init, onEventObject refused: " + eventId);
            return;
        }
        Log.i(TAG, "onEventObject " + eventId + " " + attributes);
    }
}
