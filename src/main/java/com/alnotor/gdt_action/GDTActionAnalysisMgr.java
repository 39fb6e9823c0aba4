/*
 * Analytics manager that reports to the GDTAction library. setSdkParams must run before
 * applicationInit, because the SDK is initialised only once, with the id, key and channel stored
 * at that moment. After that, event names and user ids are passed on. Calls made before init only
 * log a warning.
 */
package com.alnotor.gdt_action;

import android.app.Activity;
import android.app.Application;

import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.util.LogUtil;
import com.qq.gdt.action.GDTAction;

public class GDTActionAnalysisMgr extends BaseAnalysisMgr {
    public static GDTActionAnalysisMgr instance = new GDTActionAnalysisMgr();

    /**
     * Set when the first init runs and never cleared. It gates reportUserId and logEvent.
     */
    private boolean hasInit = false;
    private String gdtActionId = "";
    private String gdtActionSecretKey = "";
    private String gdtActionChannel = "";

    public void setSdkParams(String gdtActionId, String gdtActionSecretKey, String gdtActionChannel) {
        this.gdtActionId = gdtActionId;
        this.gdtActionSecretKey = gdtActionSecretKey;
        this.gdtActionChannel = gdtActionChannel;
    }

    @Override
    public void applicationInit(Application application) {
        reallyInit(application);
    }

    private void reallyInit(Application application) {
        if (hasInit) return;
        hasInit = true;
        GDTAction.init(application, gdtActionId, gdtActionSecretKey, gdtActionChannel);
    }

    @Override
    public void onSplashActivityResume(Activity activity) {
        // Logs START_APP on every splash resume, so each return to the splash screen counts again.
        GDTAction.logAction("START_APP");
    }

    public void reportUserId(String userId) {
        if (!hasInit) {
            LogUtil.w("gdt analysis not init, reportUserId fail:" + userId);
            return;
        }

        GDTAction.setUserUniqueId(userId);
    }

    public void logEvent(String eventName, String eventData) {
        if (!hasInit) {
            LogUtil.w("gdt analysis not init, log event fail:" + eventName);
            return;
        }
        // The init check comes first, so an empty name before init still logs a warning. eventData
        // is never sent to the library.
        if (eventName == null || eventName.isEmpty()) return;

        GDTAction.logAction(eventName);
    }

    public static void ReportUserId(String userId) {
        instance.reportUserId(userId);
    }

    public static void LogEvent(String eventName, String eventData) {
        instance.logEvent(eventName, eventData);
    }
}
