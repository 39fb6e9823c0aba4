/*
 * Holds the analytics event names and SDK settings that SdkMgr and SplashAdControl read. Event
 * names go to AnalysisMgrHolder.logEvent, SDK keys and channels go to each manager's setSdkParams,
 * and the splash key and interval go to SplashAdControl.
 */
package com.alnotor.sdk;

public class Constant {
    /**
     * Application-stage events, each logged by SdkMgr.applicationInit right after the matching
     * manager's applicationInit.
     */
    public static String EVENT_APPLICATION_UM_INIT = "GL_N_APP_UM_INIT"; //友盟初始化
    public static String EVENT_APPLICATION_GDT_ACT_INIT = "GL_N_APP_GDT_ACT_INIT"; //粉点初始化
    public static String EVENT_APPLICATION_AD_INIT = "GL_N_APP_AD_INIT"; //广告初始化

    /**
     * Logged by SdkMgr.onCreate, onStart and onResume before each call is forwarded to the
     * analysis holder.
     */
    public static String EVENT_ACTIVITY_CREATE = "GL_N_ACT_CRT"; //项目创建
    public static String EVENT_ACTIVITY_START = "GL_N_ACT_START"; //项目打开
    public static String EVENT_ACTIVITY_RESUME = "GL_N_ACT_RESUME"; //项目重开

    /**
     * Activity-stage counterparts of the events above, logged by SdkMgr.activityInit.
     */
    public static String EVENT_ACTIVITY_UM_INIT = "GL_N_ACT_UM_INIT"; //友盟初始化
    public static String EVENT_ACTIVITY_GDT_ACT_INIT = "GL_N_ACT_GDT_ACT_INIT"; //粉点初始化
    public static String EVENT_ACTIVITY_AD_INIT = "GL_N_ACT_AD_INIT"; //广告初始化

    public static String EVENT_LOAD_AD = "NAAD_LoadAd"; //拉广告
    public static String EVENT_SHOW_AD = "NAAD_ShowAd"; //弹广告

    public static String EVENT_ON_AD_ERROR = "NAAD_OnError"; //广告错误
    public static String EVENT_ON_AD_LOAD_PROCESS_ERROR = "NAAD_OnLoadProError"; //广告缓存过程错误
    public static String EVENT_ON_AD_LOAD = "NAAD_OnLoad"; //广告缓存成功
    public static String EVENT_ON_AD_VIDEO_CACHED = "NAAD_OnVideoCached";  //缓存成功
    public static String EVENT_ON_AD_SHOW = "NAAD_OnShow"; //广告展示
    public static String EVENT_ON_AD_EXPOSE = "NAAD_OnExpose"; //广告曝光
    public static String EVENT_ON_AD_CLICK = "NAAD_OnClick"; //广告点击
    public static String EVENT_ON_AD_VIDEO_COMPLETE = "NAAD_OnVideoComplete"; //视频播放完毕 仅激励广告
    public static String EVENT_ON_AD_CLOSE = "NAAD_OnCLose"; //广告关闭
    public static String EVENT_ON_AD_REWARD = "NAAD_OnReward";  //广告发放奖励 仅激励广告

    public static String EVENT_PERMISSION_START = "GL_N_PER_START";  //开始申请权限
    public static String EVENT_PERMISSION_END = "GL_N_PER_END";     //权限申请结束

    public static final String ALIYUN_APP_KEY = "YOUR_ALIYUN_APP_KEY";
    public static final String ALIYUN_APP_SECRET = "YOUR_ALIYUN_APP_SECRET";

    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    /**
     * SdkMgr.applicationInit also passes this channel to the Aliyun manager as its channel.
     */
    public static final String UM_APP_CHANNEL = "taptap";
    public static final String UM_PUSH_SECRET = "YOUR_UM_PUSH_SECRET";
    public static final boolean UM_LOG_ENABLE = false;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "";

    public static final String GDT_AD_APP_ID = "YOUR_GDT_AD_APP_ID";
    public static final int GDT_AD_CHANNEL = 3;
    public static final String GDT_ACTION_ID = "YOUR_GDT_ACTION_ID";
    public static final String GDT_ACTION_SECRET_KEY = "YOUR_GDT_ACTION_SECRET_KEY";
    public static final String GDT_ACTION_CHANNEL = "taptap";
    public static String GDT_AD_SPLASH_AD_ID = "YOUR_GDT_SPLASH_AD_ID";

    /**
     * Shared-preferences key under which SplashAdControl stores the last splash show time, in
     * epoch milliseconds.
     */
    public static String KEY_LAST_SPLASH_AD_SHOW_TIME = "KEY_LAST_SPLASH_AD_SHOW_TIME";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. The product fits in an int before it is
     * widened to long. It is the default SplashAdConfig.showInterval.
     */
    public static long SPLASH_AD_SHOW_INTERVAL = 24 * 60 * 60 * 1000;
}
