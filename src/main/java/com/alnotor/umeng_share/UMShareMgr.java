/*
 * Shares a web link with a title, a description and a drawable thumbnail to one of two social
 * platforms, then reports the outcome back to the game by class and method name. init must run
 * first: it stores the message sender used by every callback and registers the app id, the secret
 * and the file provider authority. The static ShareUrl stores the four callback names in the
 * shared instance and then shares from the main activity. The listener reads those fields only
 * when it fires, so a later ShareUrl call replaces the names that any pending share will use.
 * Success, failure and cancel each send their own method name, and failure also passes the error
 * message.
 */
package com.alnotor.umeng_share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.ContextHolder;
import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.common.listener.IActivityListener;
import com.alnotor.util.LogUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareMgr implements IActivityListener {

    public static UMShareMgr instance = new UMShareMgr();

    /**
     * Set by init and used by both the share listener and the catch block in shareUrl, so it must
     * be set before any share starts.
     */
    private BaseGameMessageSender messageSender;

    /**
     * Callback targets written by ShareUrl before each share and read when the listener fires; a
     * single set is shared by every pending share.
     */
    private String shareCallbackClassName;
    private String shareSuccessMethodName;
    private String shareFailMethodName;
    private String shareCancelMethodName;

    public void init(Activity context,
                     BaseGameMessageSender sender,
                     String appId, String secret){
        this.messageSender = sender;

        PlatformConfig.setWeixin(appId, secret);
        // For a package p the authority is p.fileProvider, so the app needs a provider declared
        // with that authority; InstallUtil builds the same value.
        PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileProvider");
    }

    public void shareUrl(Activity context, String platformName, String title,
                         String desc, String thumbResName, String url){
        try {
            // getIdentifier returns 0 when the package has no drawable with that name.
            int resId = context.getResources().getIdentifier(thumbResName,"drawable",context.getPackageName());
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context,resId));  //缩略图
            web.setDescription(desc);//描述

            // Results after share() starts come back through the listener; only exceptions thrown
            // while building or starting the action reach the catch below.
            new ShareAction(context)
                    .setPlatform(GetShareMedia(platformName))//传入平台
                    .setCallback(new UMShareListener() {
                        //分享开始的回调
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            LogUtil.d("um share url, onStart: " + platform);
                        }
                        //分享成功的回调
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            LogUtil.d("um share url, onResult: " + platform);
                            messageSender.sendMsgToGame(shareCallbackClassName, shareSuccessMethodName);
                        }
                        //分享失败的回调
                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            LogUtil.w("um share url, onError: " + platform + ", " + t.getMessage());
                            // The failure callback gets one extra argument, the throwable's
                            // message, which can be null.
                            messageSender.sendMsgToGame(shareCallbackClassName, shareFailMethodName, t.getMessage());
                        }
                        //分享取消的回调
                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            LogUtil.d("um share url, onCancel: " + platform);
                            messageSender.sendMsgToGame(shareCallbackClassName, shareCancelMethodName);
                        }
                    }).withMedia(web)
                    .share();
        }
        catch (Exception e){
            // Exceptions end here, including a null platform name hitting GetShareMedia's switch.
            // They are reported through the fail callback with the exception message after a fixed
            // prefix.
            messageSender.sendMsgToGame(shareCallbackClassName, shareFailMethodName, "未知错误:" + e.getMessage());
        }
    }

    public static final String SHARE_PLATFORM_WX = "WX";
    public static final String SHARE_PLATFORM_WX_CIRCLE = "WX_CIRCLE";
    /**
     * Maps the game's platform code to a SHARE_MEDIA value: "WX" gives WEIXIN and "WX_CIRCLE"
     * gives WEIXIN_CIRCLE. Any other code logs a warning and falls back to WEIXIN, and a null code
     * makes the switch throw NullPointerException.
     */
    private static SHARE_MEDIA GetShareMedia(String marsPlatform){
        switch (marsPlatform){
            case SHARE_PLATFORM_WX:
                return SHARE_MEDIA.WEIXIN;
            case SHARE_PLATFORM_WX_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            default:{
                LogUtil.w("unknown share platform, return default." + marsPlatform);
                return SHARE_MEDIA.WEIXIN;
            }
        }
    }

    public static void ShareUrl(String platformName, String title, String desc,
                                String thumbResName, String url, String shareCallBackClass,
                                String shareSuccessCallback, String shareFailCallback,
                                String shareCancelCallback){
        // The names must be stored before shareUrl runs, because even an exception thrown inside
        // it reports through shareFailMethodName.
        UMShareMgr.instance.shareCallbackClassName = shareCallBackClass;
        UMShareMgr.instance.shareSuccessMethodName = shareSuccessCallback;
        UMShareMgr.instance.shareFailMethodName = shareFailCallback;
        UMShareMgr.instance.shareCancelMethodName = shareCancelCallback;

        UMShareMgr.instance.shareUrl(ContextHolder.getMainActivity(), platformName, title, desc, thumbResName, url);
    }

    /**
     * The lifecycle hooks exist only to satisfy IActivityListener; every one of them is empty in
     * this class.
     */
    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
