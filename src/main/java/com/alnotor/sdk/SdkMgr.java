/*
 * Wires the game's SDK managers together and drives them through the app and activity lifecycle.
 * applicationInit registers the three analysis managers with both analysis holders, sets each
 * SDK's keys, then initializes analysis, push and ads against the Application. activityInit
 * repeats that pass against the Activity and connects the share and ad managers to the Unity
 * message sender. The singleton then takes activity lifecycle callbacks and forwards them to the
 * analysis holder, logging create, start and resume events first. applicationInit is the only
 * place the holders receive their managers, so it has to run before activityInit and the
 * callbacks, which all go through a holder.
 */
package com.alnotor.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.aliyun_analysis.AliyunAnalysisMgr;
import com.alnotor.common.ad.BaseAdMgr;
import com.alnotor.common.analysis.AnalysisMgrHolder;
import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.common.listener.IActivityListener;
import com.alnotor.game.UnityGameMessageSender;
import com.alnotor.gdt_action.GDTActionAnalysisMgr;
import com.alnotor.gdt_union_ad_no_plugin.GDTAdMgr;
import com.alnotor.um_push.UMPushMgr;
import com.alnotor.umeng_analysis.UMAnalysisMgr;
import com.alnotor.umeng_share.UMShareMgr;

public class SdkMgr implements IActivityListener {
    /**
     * Eager singleton. The private constructor keeps this the only instance, and the lifecycle
     * overrides below run on it.
     */
    public static final SdkMgr instance = new SdkMgr();

    /**
     * Concrete SDKs are fixed here behind base types. Changing one of these assignments switches
     * which SDK the init and lifecycle calls through these fields reach.
     */
    private static final BaseGameMessageSender gameMsgSender = UnityGameMessageSender.instance;

    private static final BaseAdMgr adMgr = GDTAdMgr.instance;

    private static final BaseAnalysisMgr umAnalysisMgr = UMAnalysisMgr.instance;
    private static final BaseAnalysisMgr gdtActionAnalysisMgr = GDTActionAnalysisMgr.instance;
    private static final BaseAnalysisMgr aliyunAnalysisMgr = AliyunAnalysisMgr.instance;

    private static final UMPushMgr umPushMgr = UMPushMgr.instance;

    private SdkMgr() {

    }

    /*
        recommend override Application>attachBaseContext/onCreate, then call this
     */
    public static void applicationInit(Application application) {
        // Two holders, common.analysis and this package's own, get the same three managers. The
        // unqualified AnalysisMgrHolder used throughout this class is the imported common one.
        AnalysisMgrHolder.instance.init(umAnalysisMgr, gdtActionAnalysisMgr, aliyunAnalysisMgr);
        com.alnotor.sdk.AnalysisMgrHolder.instance.init(umAnalysisMgr, gdtActionAnalysisMgr, aliyunAnalysisMgr);

        // SDK parameters are set before any applicationInit call below.
        UMAnalysisMgr.instance.setSdkParams(Constant.UM_APP_KEY, Constant.UM_APP_CHANNEL, Constant.UM_LOG_ENABLE, Constant.UM_PUSH_SECRET);

        GDTAdMgr.instance.setSdkParams(Constant.GDT_AD_APP_ID, Constant.GDT_AD_CHANNEL);

        GDTActionAnalysisMgr.instance.setSdkParams(Constant.GDT_ACTION_ID, Constant.GDT_ACTION_SECRET_KEY, Constant.GDT_ACTION_CHANNEL);

        // Aliyun receives the UM channel as its channel.
        AliyunAnalysisMgr.instance.setSdkParams(Constant.ALIYUN_APP_KEY, Constant.ALIYUN_APP_SECRET, Constant.UM_APP_CHANNEL);
        //application
        umAnalysisMgr.applicationInit(application);
        // Each event is logged through the holder right after its SDK's init. The Aliyun and push
        // inits log none.
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_APPLICATION_UM_INIT, null);

        gdtActionAnalysisMgr.applicationInit(application);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_APPLICATION_GDT_ACT_INIT, null);

        aliyunAnalysisMgr.applicationInit(application);

        umPushMgr.applicationInit(application);

        adMgr.applicationInit(application);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_APPLICATION_AD_INIT, null);
    }

    /*
        call this after inject SdkMgr into Activity, recommend in Activity >onCreate
     */
    public static void activityInit(Activity activity) {
        //activity
        umAnalysisMgr.activityInit(activity);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_UM_INIT, null);

        gdtActionAnalysisMgr.activityInit(activity);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_GDT_ACT_INIT, null);

        aliyunAnalysisMgr.activityInit(activity);

        umPushMgr.activityInit(activity);

        adMgr.activityInit(activity);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_AD_INIT, null);

        // The share manager gets the Unity sender and the WeChat id and key. The ad manager gets
        // the same sender, but only after its activityInit.
        UMShareMgr.instance.init(activity, UnityGameMessageSender.instance, Constant.WX_APP_ID, Constant.WX_APP_KEY);
        adMgr.setGameMessageSender(gameMsgSender);
    }

    /**
     * Static and not an IActivityListener override. It forwards to the holder only and logs no
     * event.
     */
    public static void onSplashActivityResume(Activity activity){
        AnalysisMgrHolder.instance.onSplashActivityResume(activity);
    }

    @Override
    public void onCreate(final Activity activity) {
        // The event is logged before the holder's onCreate runs.
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_CREATE, null);
        AnalysisMgrHolder.instance.onCreate(activity);
    }

    @Override
    public void onStart(final Activity activity) {
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_START, null);

        AnalysisMgrHolder.instance.onStart(activity);
        // onStart is the only callback also passed to the push manager. The others reach only the
        // holder.
        umPushMgr.onStart(activity);
    }

    @Override
    public void onResume(final Activity activity) {
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ACTIVITY_RESUME, null);

        AnalysisMgrHolder.instance.onResume(activity);
    }

    @Override
    public void onRestart(final Activity activity) {
        AnalysisMgrHolder.instance.onRestart(activity);
    }

    @Override
    public void onPause(final Activity activity) {
        AnalysisMgrHolder.instance.onPause(activity);
    }

    @Override
    public void onStop(final Activity activity) {
        AnalysisMgrHolder.instance.onStop(activity);
    }

    @Override
    public void onDestroy(final Activity activity) {
        AnalysisMgrHolder.instance.onDestroy(activity);
    }

    @Override
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        AnalysisMgrHolder.instance.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        AnalysisMgrHolder.instance.onNewIntent(intent);
    }

    @Override
    public void attachBaseContext(Context base) {
        AnalysisMgrHolder.instance.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged() {
        AnalysisMgrHolder.instance.onConfigurationChanged();
    }
}
