/*
 * Hosts the Unity player and passes each lifecycle callback (start, resume, pause, stop,
 * configuration change, new intent, activity result, base-context attach, destroy) to the shared
 * SdkMgr instance, always after the superclass has handled it. On create it registers itself in
 * ContextHolder as the main activity before any SDK setup, initialises the SDK manager and
 * notifications, then asks SplashAdControl whether a splash ad may be shown. If it may, it loads
 * and shows one through GDTAdMgr, and the show time is recorded only once the ad actually appears.
 * getContentView hands out the player view as a FrameLayout.
 */
package com.alnotor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alnotor.common.ContextHolder;
import com.alnotor.gdt_union_ad_no_plugin.GDTAdMgr;
import com.alnotor.receiver.Notificator;
import com.alnotor.sdk.Constant;
import com.alnotor.sdk.SdkMgr;
import com.alnotor.sdk.SplashAdControl;
import com.unity3d.player.UnityPlayerActivity;

/**
* unity界面
*/
public class CustomUnityActivity extends UnityPlayerActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the SDK initialisation below, so anything that reads
        // ContextHolder.getMainActivity during that setup already gets this activity.
        ContextHolder.setMainActivityCreate(this);

        //activity初始化
        SdkMgr.activityInit(this);
        // The static activityInit runs before the instance onCreate hook, so activity-level setup
        // is in place before the lifecycle forwarding starts.
        SdkMgr.instance.onCreate(this);
        Notificator.init(this);

        //根据规则在进入游戏前是否显示开屏广告
        if (SplashAdControl.checkCanShowSplashAd(this)){
            // Of all the listener callbacks, only onAdShow does anything; load errors, clicks,
            // ticks and dismissal are ignored here.
            GDTAdMgr.instance.loadAndShowSplashAd(this,Constant.GDT_AD_SPLASH_AD_ID, new GDTAdMgr.SplashAdListener() {
                @Override
                public void onAdExposure() {

                }
                @Override
                public void onAdShow() {
                    // The time is stored when the ad is shown rather than when it loads, so a
                    // splash that loads but never displays is not recorded for later
                    // checkCanShowSplashAd decisions.
                    SplashAdControl.updateSplashAdShowTime(CustomUnityActivity.this);
                }
                @Override
                public void onAdTick(long millisUntilFinished) {

                }
                @Override
                public void onAdDismissed() {

                }
                @Override
                public void onAdError(String error) {

                }
                @Override
                public void onAdClick() {

                }
                @Override
                public void onAdLoaded() {

                }
            });
        }

    }
    //开启硬件加速
    private void enableHardwareAccelerated(){
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    public FrameLayout getContentView(){
        return mUnityPlayer;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkMgr.instance.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkMgr.instance.onResume(this);
        // Both hooks run on every resume, including the first one right after onCreate.
        SdkMgr.onSplashActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkMgr.instance.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkMgr.instance.onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SdkMgr.instance.onConfigurationChanged();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkMgr.instance.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkMgr.instance.onActivityResult(this,requestCode,resultCode,data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Android calls attachBaseContext before onCreate, so SdkMgr.instance receives this
        // context before activityInit or onCreate run.
        SdkMgr.instance.attachBaseContext(newBase);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkMgr.instance.onDestroy(this);
    }
}
