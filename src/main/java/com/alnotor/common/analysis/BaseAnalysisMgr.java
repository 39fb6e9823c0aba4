/*
 * Default analytics manager whose methods do nothing except logEvent, which writes the event name
 * and data to the debug log. Subclasses override only the hooks they need and inherit empty bodies
 * for the rest, so AnalysisMgrHolder can call every hook on any manager. The shared instance can
 * be registered by itself to trace events locally.
 */
package com.alnotor.common.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.listener.IActivityListener;
import com.alnotor.util.LogUtil;

public class BaseAnalysisMgr implements IActivityListener {
    public static final BaseAnalysisMgr instance = new BaseAnalysisMgr();

    /**
     * 上报用户id
     */
    public void reportUserId(String userId) {

    }

    /**
     * 打点函数
     */
    public void logEvent(String eventId, String data) {
        // Both values go through String.format's %s, so a null name or null data prints as the
        // text null instead of failing.
        LogUtil.d(String.format("native logEvent: %s, data: %s", eventId, data));
    }

    public void applicationInit(Application application) {

    }

    public void activityInit(Activity activity) {

    }

    public void onSplashActivityResume(Activity activity) {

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
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged() {

    }
}
