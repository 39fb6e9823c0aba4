/*
 * Sends custom analytics events through the MAN analytics service. setSdkParams has to be called
 * before applicationInit, because reallyInit reads the key, secret and channel only once and then
 * sets hasInit so later calls return early. logEvent drops an event if init has not run or the
 * event id is null or empty. It attaches eventParams as properties only when they parse into a
 * string map. Activity init and user-id reporting do nothing, and LogEvent is a static entry point
 * that forwards to the singleton.
 */
package com.alnotor.aliyun_analysis;

import android.app.Activity;
import android.app.Application;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.util.BuildConfigUtil;
import com.alnotor.util.JSONUtil;
import com.alnotor.util.LogUtil;

import java.util.HashMap;

/**
 * 阿里云数据收集管理类
 */
public class AliyunAnalysisMgr extends BaseAnalysisMgr {
    //----------属性-----------
    //实例
    public static AliyunAnalysisMgr instance = new AliyunAnalysisMgr();

    /**
     * Guards reallyInit so the service is configured only once; logEvent also checks it and
     * refuses to send before setup.
     */
    private boolean hasInit = false;
    private String aliyunAppKey;
    private String aliyunAppSecret;
    private String aliyunAnalysisChannel;
    //----------方法-----------
    //设置配置数据
    public void setSdkParams(String aliyunAppKey,String aliyunAppSecret,String aliyunAnalysisChannel){
        this.aliyunAppKey=aliyunAppKey;
        this.aliyunAppSecret=aliyunAppSecret;
        this.aliyunAnalysisChannel=aliyunAnalysisChannel;
    }

    @Override
    public void applicationInit(Application application) {
        reallyInit(application);
    }

    @Override
    public void activityInit(Activity activity) {

    }
    private void reallyInit(Application application) {
        if(hasInit){
            return;
        }

        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().setChannel(aliyunAnalysisChannel);
        manService.getMANAnalytics().init(application, application.getApplicationContext(), aliyunAppKey, aliyunAppSecret);
        String versionName = BuildConfigUtil.getAppVersionName(application);
        // When no version name is available, "unknown" is reported instead of null.
        if(versionName==null){
            versionName="unknown";
        }
        manService.getMANAnalytics().setAppVersion(versionName);

        // Set only after every setup call has returned, so an exception during init leaves the
        // flag false and a later applicationInit can retry.
        hasInit=true;
    }

    @Override
    public void reportUserId(String userId) {
        //不需要
    }
    @Override
    public void logEvent(String eventId, String eventParams) {
        if(!hasInit){
            LogUtil.w("aliyun analysis not init, logEvent fail:"+eventId);
            return;
        }

        if(eventId==null||eventId.isEmpty()){
            LogUtil.w("aliyun analysis event name empty, logEvent fail:"+eventId);
            return;
        }

        // 创建自定义事件
        MANHitBuilders.MANCustomHitBuilder eventBuilder = new MANHitBuilders.MANCustomHitBuilder(eventId);

        //参数能解析为map时才设置属性
        HashMap<String,String> map = JSONUtil.parseJSON2StringMap(eventParams);

        // If no map comes back, the event is still sent under its id, just without properties.
        if(map!=null){
            eventBuilder.setProperties(map);
        }
        MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(eventBuilder.build());
    }
    public static void LogEvent(String eventId, String eventParams) {
        instance.logEvent(eventId,eventParams);
    }
}
