/*
 * Wraps the GDT (Tencent) ad SDK as a singleton ad manager with reward-video and splash ads,
 * reporting each SDK event to analytics and to a caller-named callback method. Setup runs in
 * order: setSdkParams, then applicationInit to start the SDK, then activityInit to store the
 * Activity later used to build and show reward ads. Reward ads follow a small state machine:
 * loadRewardAd moves it to loading, the SDK listener moves it to loaded, closed or error, and
 * isRewardAdReady and showRewardAd read it. Splash ads bypass that state and are fetched and shown
 * at once in an overlay layout.
 */
package com.alnotor.gdt_union_ad_no_plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alnotor.common.ad.BaseAdMgr;
import com.alnotor.common.analysis.AnalysisMgrHolder;
import com.alnotor.sdk.Constant;
import com.alnotor.util.JSONUtil;
import com.alnotor.util.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GDTAdMgr extends BaseAdMgr {

    // 广告处于待加载状态
    public static final int REWARD_AD_LOAD_STATE_PENDING_LOAD = 0;
    // 广告处于加载中
    public static final int REWARD_AD_LOAD_STATE_LOADING = 1;
    // 广告处于加载完毕状态（AD_Video_Load回调执行完毕）
    public static final int REWARD_AD_LOAD_STATE_ON_AD_VIDEO_LOAD = 3;
    // 广告出现异常状态
    public static final int REWARD_AD_LOAD_STATE_ON_ERROR = 999;

    // 激励广告状态改变动作间隔的最大容许的秒数
    public static final int REWARD_AD_MAX_LOAD_STATE_INTERVAL_SECOND = 10;

    /**
     * Shared singleton; the static entry points and the SDK listener callbacks all route through
     * this one object, so every load and show shares the same reward ad and state.
     */
    public static GDTAdMgr instance = new GDTAdMgr();

    private Activity activity;

    // 网盟的应用广告Id
    private String gdtAdAppId = "";
    // 网盟广告渠道
    private int gdtAdChannel = 3;

    private SplashAD mSplashAd = null;
    private RewardVideoAD mRewardAd = null;

    // 激励广告加载成功
    private String rewardAdLoadCallbackMethodName = null;
    // 激励广告进行广告处理（给予奖励、点击了）
    private String rewardAdShowCallbackMethodName = null;

    // 激励广告加载流程的状态
    private int rewardAdLoadState = REWARD_AD_LOAD_STATE_PENDING_LOAD;

    // 激励广告最后一次状态更新的时间
    private long lastRewardAdLoadStateChangeTime = 0;

    /**
     * Must run before applicationInit, which reads both fields; otherwise the SDK starts with the
     * empty app id and channel 3.
     */
    public void setSdkParams(String gdtAdAppId, int gdtAdChannel) {
        this.gdtAdAppId = gdtAdAppId;
        this.gdtAdChannel = gdtAdChannel;
    }

    @Override
    public void applicationInit(Application application) {
        // Starts the SDK with the stored app id, then sets the channel globally.
        GDTADManager.getInstance().initWith(application, gdtAdAppId);
        GlobalSetting.setChannel(gdtAdChannel);
    }

    @Override
    public void activityInit(Activity activity) {
        // Kept for building and showing reward ads, so this must be called before loadRewardAd or
        // showRewardAd.
        this.activity = activity;
    }

    /**
     * 激励广告准备状态
     *
     * @param rewardVideoPosId 广告位Id
     * @return result true代表广告已经准备好，可以展示。false代表尚未加载好，或者已经展示过了，或者已过期。
     */
    public boolean isRewardAdReady(String rewardVideoPosId) {
        // No ad object exists until loadRewardAd has run at least once.
        if (mRewardAd == null) {
            LogUtil.d("reward ad is not ready, return false");
            return false;
        }

        // Only the loaded state, reached in onVideoCached, counts as ready; onADLoad alone does
        // not change the state.
        if (rewardAdLoadState != REWARD_AD_LOAD_STATE_ON_AD_VIDEO_LOAD) {
            // 广告未加载好或正在加载中
            LogUtil.d("广告未加载好或正在加载中，state：" + rewardAdLoadState);
            return false;
        }

        if (mRewardAd.hasShown()) {
            // 此条广告已经展示过，请再次请求广告后进行广告展示！
            LogUtil.d("此条广告已经展示过，请再次请求广告后进行广告展示！");
            return false;
        }

        // Requires at least one second left before expiry: with an expire timestamp of 500000 the
        // ad is ready only while elapsedRealtime is below 499000.
        if (SystemClock.elapsedRealtime() < (mRewardAd.getExpireTimestamp() - 1000)) {
            return true;
        }

        // 广告已过期，请再次请求广告后进行广告展示！
        LogUtil.d("激励视频广告已过期，请再次请求广告后进行广告展示！");
        return false;
    }

    /**
     * 激励广告状态修改
     *
     * @param newStatus 新的状态
     */
    private void changeRewardAdState(int newStatus) {
        // Allowed moves are pending to loading, loading to loaded, loaded to pending or error, and
        // anything out of the error state; every other move is flagged below.
        boolean isNewStateLegal = false;
        switch (rewardAdLoadState) {
            case REWARD_AD_LOAD_STATE_PENDING_LOAD:
                if (newStatus == REWARD_AD_LOAD_STATE_LOADING) {
                    isNewStateLegal = true;
                }
                break;
            case REWARD_AD_LOAD_STATE_LOADING:
                if (newStatus == REWARD_AD_LOAD_STATE_ON_AD_VIDEO_LOAD) {
                    isNewStateLegal = true;
                }
                break;
            //  广告加载完毕，处于初始化状态，当中间出现错误时，可以改变为待加载或者出现错误的状态
            case REWARD_AD_LOAD_STATE_ON_AD_VIDEO_LOAD:
                if (newStatus == REWARD_AD_LOAD_STATE_PENDING_LOAD || newStatus == REWARD_AD_LOAD_STATE_ON_ERROR) {
                    isNewStateLegal = true;
                }
                break;
            // 其他状态（如出现错误）可以改变为任意状态
            default:
                isNewStateLegal = true;
                break;
        }

        // An unexpected move is only reported as an analytics event; the new state is still
        // applied. For example, loaded to loading while reloading an expired ad logs lastState 3
        // and carState 1, then sets state 1.
        if (!isNewStateLegal) {
            LogUtil.d(String.format("not normal reward ad load process, last state: %s, cur state: %s", rewardAdLoadState, newStatus));

            Map<String, String> logMap = new HashMap<>();
            logMap.put("lastState", "" + rewardAdLoadState);
            logMap.put("carState", "" + newStatus);

            AnalysisMgrHolder.LogEvent(Constant.EVENT_ON_AD_LOAD_PROCESS_ERROR, JSONUtil.toJSONString(logMap));
        }

        rewardAdLoadState = newStatus;
        // Stored in whole seconds, matching the seconds-based interval check in loadRewardAd.
        lastRewardAdLoadStateChangeTime = System.currentTimeMillis() / 1000;
    }

    /**
     * 广告加载
     *
     * @param adCallbackClassName 广告回调类名
     * @param callbackMethodName  方法名
     * @param rewardAdPosId       激励广告位Id
     */
    @Override
    public void loadRewardAd(String adCallbackClassName, String callbackMethodName, final String rewardAdPosId) {
        // Saved before any early return so that listener callbacks created later report to this
        // caller's method.
        this.adCallbackClassName = adCallbackClassName;
        this.rewardAdLoadCallbackMethodName = callbackMethodName;

        // A ready ad answers at once with a load success and is not reloaded.
        if (isRewardAdReady(rewardAdPosId)) {
            LogUtil.d("reward ad is ready, return");
            sendAdCallback(callbackMethodName, LOAD_SUCCESS);
            return;
        }

        // 正在加载中，且小于10s，拒绝加载
        if (rewardAdLoadState == REWARD_AD_LOAD_STATE_LOADING) {
            // Seconds since the last state change; loading set at t=100 s and a new call at t=105
            // s gives 5, which is rejected, while a call at t=112 s gives 12 and goes on to start
            // a fresh load.
            long lastChangeStateInterval = System.currentTimeMillis() / 1000 - lastRewardAdLoadStateChangeTime;
            if (lastChangeStateInterval < REWARD_AD_MAX_LOAD_STATE_INTERVAL_SECOND) {
                LogUtil.d("native reward ad is loading and lastChangeStateInterval is " + lastChangeStateInterval);
                instance.sendAdCallback(callbackMethodName, LOAD_FAILED, "reward ad is loading");
                return;
            }
        }

        if (mRewardAd != null) {
            mRewardAd = null;
        }

        // A new ad object and listener replace the old one on each load, so events from the new ad
        // drive all state changes and callbacks below.
        mRewardAd = new RewardVideoAD(activity, rewardAdPosId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                LogUtil.d("reward ad onAdLoaded");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_LOAD, null);
                // Reports load success on the SDK load event, although isRewardAdReady stays false
                // until the video is cached.
                instance.sendAdCallback(instance.rewardAdLoadCallbackMethodName, LOAD_SUCCESS);
            }

            //视频素材缓存成功
            @Override
            public void onVideoCached() {
                // Only here does the ad become ready to show.
                changeRewardAdState(REWARD_AD_LOAD_STATE_ON_AD_VIDEO_LOAD);

                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_VIDEO_CACHED, null);
                LogUtil.d("reward ad onVideoCached");
            }

            //广告弹窗展示
            @Override
            public void onADShow() {
                LogUtil.d("reward ad onShow");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_SHOW, null);
                // Show-side events go to the method saved by showRewardAd, not the load callback.
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, SHOW);
            }

            //广告数据曝光
            @Override
            public void onADExpose() {
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_EXPOSE, null);
                LogUtil.d("reward ad onExpose");
            }

            //广告被点击
            @Override
            public void onADClick() {
                LogUtil.d("reward ad onClick");
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_CLICK, null);
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, CLICK);
            }

            //视频播放结束
            @Override
            public void onVideoComplete() {
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_VIDEO_COMPLETE, null);
                LogUtil.d("reward ad onVideoComplete");
            }

            //用户获得了激励
            @Override
            public void onReward(Map<String, Object> map) {
                String rewardInfo = JSONUtil.toJSONString(map);
                LogUtil.d("reward ad onReward, value:" + rewardInfo);

                Map<String, String> logMap = new HashMap<>();
                logMap.put("msg", rewardInfo);
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_REWARD, JSONUtil.toJSONString(logMap));

                // Records that the reward was granted so that onADClose does not report a skip.
                hasRewardAdGetRewarded = true;
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, PLAY_SUCCESS);
            }

            //弹窗被关闭
            @Override
            public void onADClose() {
                LogUtil.d("reward ad onClose");

                // Returns to pending, an allowed move from loaded, so the next loadRewardAd starts
                // a clean cycle.
                changeRewardAdState(REWARD_AD_LOAD_STATE_PENDING_LOAD);

                // A close without a reward is sent as SKIP, and CLOSE is sent in both cases; an
                // unrewarded close therefore gives SKIP followed by CLOSE.
                if (!hasRewardAdGetRewarded) {
                    instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, SKIP);
                }

                Map<String, String> logMap = new HashMap<>();
                logMap.put("skip", hasRewardAdGetRewarded ? "0" : "1");

                // Cleared before the next ad so that a reward from this ad is not carried over.
                hasRewardAdGetRewarded = false;

                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_CLOSE, JSONUtil.toJSONString(logMap));
                // 通知激励广告已关闭
                instance.sendAdCallback(instance.rewardAdShowCallbackMethodName, CLOSE);
            }

            //广告流程出错
            @Override
            public void onError(AdError adError) {
                String errorInfo = adError.getErrorCode() + "," + adError.getErrorMsg();
                LogUtil.d("reward ad onError" + errorInfo);

                Map<String, String> logMap = new HashMap<>();
                logMap.put("errMsg", errorInfo);
                AnalysisMgrHolder.instance.logEvent(Constant.EVENT_ON_AD_ERROR, JSONUtil.toJSONString(logMap));

                // The error state accepts any later state, so a following load proceeds without
                // being flagged.
                changeRewardAdState(REWARD_AD_LOAD_STATE_ON_ERROR);

                // Errors are always reported to the load callback as a load failure, even if they
                // occur while the ad is showing.
                instance.sendAdCallback(instance.rewardAdLoadCallbackMethodName, LOAD_FAILED, errorInfo);
            }
        });

        // The loading state is set after loadAD returns, and lastRewardAdLoadStateChangeTime is
        // updated with it.
        mRewardAd.loadAD();

        // 进入加载中状态
        changeRewardAdState(REWARD_AD_LOAD_STATE_LOADING);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_LOAD_AD, null);
    }

    /**
     * 展示激励广告
     *
     * @param adCallbackClassName 广告回调类名
     * @param callbackMethodName  方法名
     * @param rewardAdPosId       激励广告位Id
     */
    @Override
    public void showRewardAd(String adCallbackClassName, String callbackMethodName, String rewardAdPosId) {
        this.adCallbackClassName = adCallbackClassName;
        this.rewardAdShowCallbackMethodName = callbackMethodName;

        // When not ready, the caller gets PLAY_FAILED and a new load starts using the last load
        // callback name, which stays null until loadRewardAd has been called.
        if (!isRewardAdReady(rewardAdPosId)) {
            LogUtil.d("reward ad not ready");
            sendAdCallback(rewardAdShowCallbackMethodName, PLAY_FAILED, "reward ad not ready");
            loadRewardAd(adCallbackClassName, this.rewardAdLoadCallbackMethodName, rewardAdPosId);
            return;
        }

        // Showing does not change the load state; it stays loaded until onADClose moves it to
        // pending.
        mRewardAd.showAD(activity);
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_SHOW_AD, null);
    }

    /**
     * Callback surface handed to loadAndShowSplashAd; each method mirrors one SDK splash event,
     * and errors arrive as a single text summary.
     */
    public interface SplashAdListener {
        void onAdClick();
        void onAdDismissed();
        void onAdExposure();
        void onAdShow();
        void onAdTick(long millisUntilFinished);
        void onAdError(String errorBrief);
        void onAdLoaded();
    }

    public void loadAndShowSplashAd(final Activity activity, String splashPosId, final SplashAdListener adListener) {
        // Overlay that hosts the splash ad; it is added to the activity's content and only its
        // children are removed later.
        final FrameLayout frameLayout = new FrameLayout(activity);
        // 获取到屏幕的高宽
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        // 获取到包含导航栏的屏幕分辨率
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Real metrics include system bars, so the overlay covers the full physical display size.
        display.getRealMetrics(metrics);
        // 获取到屏幕的真实宽高
        int realHeight = metrics.heightPixels;
        activity.addContentView(frameLayout, new FrameLayout.LayoutParams(metrics.widthPixels, realHeight));
        // 创建开屏广告
        mSplashAd = new SplashAD(activity, splashPosId, new SplashADListener() {

            @Override
            public void onADDismissed() {
                LogUtil.d("Splash Ad onADDismissed");
                // Clears the ad views before notifying the listener; the empty FrameLayout itself
                // stays in the content view.
                frameLayout.removeAllViews();
                adListener.onAdDismissed();
            }

            @Override
            public void onADPresent() {
                LogUtil.d("Splash Ad onADPresent");
                adListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                LogUtil.d("Splash Ad onADClicked");
                adListener.onAdClick();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtil.d("Splash Ad onADTick" + millisUntilFinished);
                adListener.onAdTick(millisUntilFinished);
            }

            @Override
            public void onADExposure() {
                LogUtil.d("Splash Ad onADExposure");
                adListener.onAdExposure();
            }

            @Override
            public void onNoAD(AdError adError) {
                // Failure also clears the overlay, then passes the code and message to the
                // listener as one string.
                frameLayout.removeAllViews();
                String errInfo = "Splash Ad onNoAD, code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMsg();
                LogUtil.d(errInfo);
                adListener.onAdError(errInfo);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                LogUtil.d("Splash Ad onADLoaded" + expireTimestamp);
                adListener.onAdLoaded();
            }
        });
        // Fetches and shows in one call; no loaded ad is kept for a later show, unlike the reward
        // flow.
        mSplashAd.fetchAndShowIn(frameLayout);
    }

    /**
     * 静态调用入口
     */
    public static void LoadRewardAd(String adCallbackClassName, String callbackMethodName, String rewardAdPosId) {
        // Static wrapper so callers that cannot hold the instance can reach the singleton's load.
        GDTAdMgr.instance.loadRewardAd(adCallbackClassName, callbackMethodName, rewardAdPosId);
    }

    public static void ShowRewardAd(String adCallbackClassName, String callbackMethodName, String rewardAdPosId) {
        // Static wrapper for the singleton's show, with the same callback naming as the load entry
        // point.
        GDTAdMgr.instance.showRewardAd(adCallbackClassName, callbackMethodName, rewardAdPosId);
    }
}
