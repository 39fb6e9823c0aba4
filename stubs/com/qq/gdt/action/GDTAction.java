// Stand-in for the GDTAction conversion-tracking SDK (com.qq.gdt.action.GDTAction). Nothing is sent
// to a server: each action is written to the log under the tag "GDTAction", and one that comes
// before init is refused.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    private static String actionSetId;

    public static void init(Context context, String actionSetId, String secretKey, String channel) {
        GDTAction.actionSetId = actionSetId;
        Log.i(TAG, "init " + actionSetId + ", channel " + channel);
    }

    public static void logAction(String actionType) {
        if (actionSetId == null) {
            Log.w(TAG, "not init, logAction refused: " + actionType);
            return;
        }
        Log.i(TAG, "logAction " + actionType);
    }

    public static void setUserUniqueId(String userId) {
        if (actionSetId == null) {
            Log.w(TAG, "not init, setUserUniqueId refused: " + userId);
            return;
        }
        Log.i(TAG, "setUserUniqueId " + userId);
    }
}
