/*
 * Sets up the analytics SDK once at application start and sends named events, with optional
 * attributes, to it. setSdkParams must run before applicationInit, because reallyInit reads the
 * stored key, channel, log flag and push secret a single time and then sets hasInit. Events logged
 * before that init are dropped with a warning. JSON attribute strings are turned into a map, and a
 * missing or empty map sends the bare event.
 */
package com.alnotor.umeng_analysis;

import android.app.Activity;
import android.app.Application;

import com.alnotor.common.ContextHolder;
import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.util.JSONUtil;
import com.alnotor.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

/**
 * 统计sdk
 */
public class UMAnalysisMgr extends BaseAnalysisMgr {
    public static UMAnalysisMgr instance = new UMAnalysisMgr();

    /**
     * Set once by reallyInit and never cleared; it both blocks a second init and gates every
     * event.
     */
    private boolean hasInit = false;
    private String umAppKey = "";
    private String umAppChannel = "";
    private boolean umLogEnable = false;
    private String umPushSecret = "";

    public void setSdkParams(String appKey, String channel, boolean logEnable, String pushSecret){
        this.umAppKey = appKey;
        this.umAppChannel = channel;
        this.umLogEnable = logEnable;
        this.umPushSecret = pushSecret;
    }

    @Override
    public void applicationInit(Application application){
        reallyInit(application);
    }

    @Override
    public void activityInit(Activity activity){

    }

    private void reallyInit(Application application){
        if(hasInit == true)
            return;

        hasInit = true;

        // 设置是否输出日志
        UMConfigure.setLogEnabled(umLogEnable);
        UMConfigure.setProcessEvent(true);
        UMConfigure.init(application, umAppKey, umAppChannel, UMConfigure.DEVICE_TYPE_PHONE,
                umPushSecret); // Push推送业务的secret

        // 页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void logEvent(String eventId, String eventDataJson){
        // Null, empty or malformed JSON yields null here; for example, an eventDataJson of "" ends
        // in onEvent(eventId) with no attributes.
        HashMap<String, Object> eventDataMap = JSONUtil.parseJSON2Map(eventDataJson);
        logEventWithEventDataMap(eventId, eventDataMap);
    }

    public void logEventWithEventDataMap(String eventId, HashMap<String, Object> eventDataMap){
        if(hasInit == false){
            LogUtil.w("um analysis not init, log event fail:" + eventId);
            return;
        }

        if(eventDataMap == null || eventDataMap.isEmpty()){
            // Attribute-less path, taken for a null or empty map.
            MobclickAgent.onEvent(ContextHolder.getApplication(), eventId);
        }
        else{
            MobclickAgent.onEventObject(ContextHolder.getApplication(), eventId, eventDataMap);
        }
    }

    /**
     * Static entry point that forwards to the shared instance, for callers that only pass strings.
     */
    public static void LogEvent(String eventId, String eventDataJson){
        instance.logEvent(eventId, eventDataJson);
    }
}
