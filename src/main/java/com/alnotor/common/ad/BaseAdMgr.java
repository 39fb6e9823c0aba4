/*
 * Base ad manager that gives empty default bodies for every activity lifecycle hook and for the
 * load and show methods of reward, full-screen and banner ads; since neither the class nor these
 * methods are final, subclasses can override them. It holds state those subclasses share: callback
 * method names for each ad kind, reward-ad showing/shown/rewarded flags, and status and event
 * strings. sendAdCallback routes a message to the game through gameMessageSender, using
 * adCallbackClassName as the target class. The sender defaults to BaseGameMessageSender.instance
 * and can be replaced with setGameMessageSender.
 */
package com.alnotor.common.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.common.listener.IActivityListener;
import com.alnotor.util.LogUtil;

public class BaseAdMgr implements IActivityListener {
    //----------现有属性-----------
    //实例
    public final static BaseAdMgr instance = new BaseAdMgr();

    /**负责发消息的对象*/
    protected BaseGameMessageSender gameMessageSender = BaseGameMessageSender.instance;

    /**广告回调游戏端类名*/
    protected String adCallbackClassName;

    //是否有奖励广告显示中
    protected boolean isRewardAdShowing =false;
    //是否有奖励广告展示过
    protected boolean hasRewardAdShow =false;
    //是否有奖励广告获得了奖励
    protected boolean hasRewardAdGetRewarded =false;

    /**
     * Public static, non-final status strings for load and play outcomes; each one's value equals
     * its own name.
     */
    public static String LOAD_SUCCESS = "LOAD_SUCCESS";
    public static String LOAD_FAILED = "LOAD_FAILED";
    public static String PLAY_SUCCESS = "PLAY_SUCCESS";
    public static String PLAY_FAILED = "PLAY_FAILED";

    // 广告回调事件
    public static String CLOSE = "CLOSE";
    public static String CLICK = "CLICK";
    public static String SKIP = "SKIP";
    public static String SHOW = "SHOW";

    public void setGameMessageSender(BaseGameMessageSender gameMessageSender){
        this.gameMessageSender =gameMessageSender;
    }

    //--------激励广告--------开始
    //奖励广告加载方法名
    protected String rewardAdLoadCallbackMethodName;
    //奖励广告显示回调方法名
    protected String rewardAdShowCallbackMethodName;

    /**
     * Empty default: the ad id, game callback method name and param are ignored unless a subclass
     * overrides this method.
     */
    public void loadRewardAd(String adId,String gameCallbackMethodName, String param){}
    public void showRewardAd(String adCodeId, String uid, String extra) {}
    //--------激励广告--------结束

    //--------全屏广告--------开始
    //全屏广告加载回调方法名
    protected String fullScreenAdLoadCallbackMethodName;
    //全屏广告显示回调方法名
    protected String fullScreenAdShowCallbackMethodName;

    public void loadFullScreenAd(String adId,String gameCallbackMethodName, String param){}
    public void showFullScreenAd(String adCodeId, String uid, String extra) {}
    //--------全屏广告--------结束

    //--------banner广告--------开始
    //banner广告加载回调方法名
    protected String bannerAdLoadCallbackMethodName;
    //banner广告显示回调方法名
    protected String bannerAdShowCallbackMethodName;

    public void loadBannerAd(String adId,String gameCallbackMethodName, String param){}
    public void showBannerAd(String adCodeId, String uid, String extra) {}
    //--------banner广告--------结束

    protected void sendAdCallback(String methodName,String... params) {
        // The field starts as BaseGameMessageSender.instance, so it is null only if
        // setGameMessageSender(null) was called or that instance was null; the message is then
        // logged and dropped.
        if(gameMessageSender ==null){
            LogUtil.w("msg send fail, sender is null");
            return;
        }
        // No code in this class assigns adCallbackClassName, so the target class is null unless a
        // subclass sets it.
        gameMessageSender.sendMsgToGame(adCallbackClassName,methodName,params);
    }

    //----------现有方法---------
    @Override
    public void onStart(Activity unityMainActivity) {

    }

    @Override
    public void onResume(Activity unityMainActivity) {

    }

    @Override
    public void onPause(Activity unityMainActivity) {

    }

    @Override
    public void onStop(Activity unityMainActivity) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onRestart(Activity unityMainActivity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity unityMainActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity unityMainActivity) {

    }

    @Override
    public void onDestroy(Activity unityMainActivity) {

    }

    @Override
    public void attachBaseContext(Context newBase) {

    }

    /**
     * Not part of IActivityListener (no override); it is an empty init hook for activity-level
     * setup that subclasses can fill in.
     */
    public void activityInit(Activity unityMainActivity) {

    }

    /**
     * Empty application-level init hook; like activityInit, it does nothing unless overridden.
     */
    public void applicationInit(Application applicationContext) {

    }
}
