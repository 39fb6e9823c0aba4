// Stand-in for the Umeng share SDK's platform settings (com.umeng.socialize.PlatformConfig): it keeps
// the WeChat app id and the file provider authority, and logs under the tag "UMShare".
package com.umeng.socialize;

import android.util.Log;

public class PlatformConfig {
    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        Log.i("UMShare", "setWeixin " + appId);
    }

    public static void setWXFileProvider(String authority) {
        Log.i("UMShare", "setWXFileProvider " + authority);
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
