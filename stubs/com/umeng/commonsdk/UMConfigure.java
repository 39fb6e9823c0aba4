// Stand-in for the Umeng common SDK's configuration (com.umeng.commonsdk.UMConfigure). Nothing reaches
// a server: it keeps the app key and push secret that init gets, for MobclickAgent and PushAgent of
// this stand-in, and logs under the tag "MobclickAgent".
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static String appKey;
    private static String pushSecret;

    public static void setLogEnabled(boolean enabled) {
        Log.i("MobclickAgent", "setLogEnabled " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.i("MobclickAgent", "setProcessEvent " + enabled);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.pushSecret = pushSecret;
        initialized = true;
        Log.i("MobclickAgent", "init " + appKey + ", channel " + channel + ", device type " + deviceType);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getPushSecret() {
        return pushSecret;
    }
}
