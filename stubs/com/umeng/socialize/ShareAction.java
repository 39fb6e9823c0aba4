// Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction). It hands the
// link to the WeChat app (package com.tencent.mm) in an Intent and keeps the listener until WeChat
// answers through WXCallbackActivity; where no app takes the Intent, the listener gets onError.
// Each step is logged under the tag "UMShare".
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_SCENE = "scene";
    public static final String EXTRA_THUMB = "thumbResId";
    public static final String EXTRA_CALLBACK_PACKAGE = "callbackPackage";

    private static SHARE_MEDIA pendingPlatform;
    private static UMShareListener pendingListener;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        Log.i("UMShare", "share " + platform + ": " + web.getTitle() + ", " + web.getUrl());
        listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(WECHAT_PACKAGE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, web.getTitle());
        intent.putExtra(Intent.EXTRA_SUBJECT, web.getDescription());
        intent.putExtra(Intent.EXTRA_TEXT, web.getUrl());
        intent.putExtra(EXTRA_THUMB, web.getThumb() == null ? 0 : web.getThumb().getResId());
        intent.putExtra(EXTRA_SCENE, platform.name());
        intent.putExtra(EXTRA_APP_ID, PlatformConfig.getWeixinAppId());
        intent.putExtra(EXTRA_CALLBACK_PACKAGE, activity.getPackageName());
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            Log.w("UMShare", "share " + platform + " failed: WeChat is not installed");
            listener.onError(platform, new Throwable("WeChat is not installed"));
            return;
        }
        pendingPlatform = platform;
        pendingListener = listener;
        activity.startActivity(intent);
    }

    /**
     * WeChat's answer to the last share, from WXCallbackActivity: 0 sent, -2 cancelled, any other
     * code an error. With no share waiting, it is only logged.
     */
    public static void onWeixinResult(int resultCode) {
        UMShareListener listener = pendingListener;
        SHARE_MEDIA platform = pendingPlatform;
        pendingListener = null;
        pendingPlatform = null;
        Log.i("UMShare", "WeChat result " + resultCode + " for " + platform);
        if (listener == null) {
            return;
        }
        if (resultCode == 0) {
            listener.onResult(platform);
        } else if (resultCode == -2) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable("WeChat error code " + resultCode));
        }
    }
}
