/*
 * Relays analytics calls to a list of BaseAnalysisMgr objects: each logging or lifecycle call on
 * the shared instance goes, with the same arguments, to every registered manager in array order.
 * The list starts empty, so calls made before init reach no manager. Each init call replaces the
 * whole list; it does not add to it. The static LogEvent lets callers log without holding the
 * instance.
 */
package com.alnotor.common.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.listener.IActivityListener;

public class AnalysisMgrHolder implements IActivityListener {
    public static final AnalysisMgrHolder instance = new AnalysisMgrHolder();

    /**
     * Holds the array exactly as passed to init, not a copy. Every element must be non-null, since
     * each loop calls it directly.
     */
    private BaseAnalysisMgr[] analysisMgrList = new BaseAnalysisMgr[0];

    public AnalysisMgrHolder() {
    }

    /**
     * A null array leaves the current list in place. Calling with no arguments gives an empty
     * array, which removes every manager.
     */
    public void init(BaseAnalysisMgr... mgrList) {
        if (mgrList == null) return;
        analysisMgrList = mgrList;
    }

    public void logEvent(String eventName, String eventData) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.logEvent(eventName, eventData);
        }
    }

    /**
     * This is not an IActivityListener method and is relayed on its own so managers can react to
     * the splash screen; the GDT manager uses it to log an app start.
     */
    public void onSplashActivityResume(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onSplashActivityResume(activity);
        }
    }

    public void onCreate(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onCreate(activity);
        }
    }

    public void onStart(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onStart(activity);
        }
    }

    public void onResume(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onResume(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onRestart(activity);
        }
    }

    public void onPause(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onPause(activity);
        }
    }

    public void onStop(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onDestroy(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void onNewIntent(Intent intent) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onNewIntent(intent);
        }
    }

    public void attachBaseContext(Context base) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.attachBaseContext(base);
        }
    }

    public void onConfigurationChanged() {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onConfigurationChanged();
        }
    }

    /**
     * Static entry that forwards to the shared instance, for callers that reach this class without
     * an object.
     */
    public static void LogEvent(String eventName, String eventData) {
        instance.logEvent(eventName, eventData);
    }
}
