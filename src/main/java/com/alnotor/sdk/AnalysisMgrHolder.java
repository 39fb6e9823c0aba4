/*
 * Forwards analytics events and activity lifecycle callbacks from one shared holder to each
 * registered BaseAnalysisMgr. Managers are registered through init on the static instance. After
 * that, every logEvent or lifecycle call loops over the stored array and passes the same arguments
 * to each manager, in array order. Before init runs, every call does nothing.
 */
package com.alnotor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.analysis.BaseAnalysisMgr;
import com.alnotor.common.listener.IActivityListener;

public class AnalysisMgrHolder implements IActivityListener {
    /**
     * Single shared holder, used by the static LogEvent and by whatever host wires up the
     * lifecycle callbacks.
     */
    public static final AnalysisMgrHolder instance = new AnalysisMgrHolder();

    /**
     * Starts empty rather than null, so calls made before init run the loops zero times instead of
     * throwing.
     */
    private BaseAnalysisMgr[] analysisMgrList = {};

    /**
     * Replaces the current list rather than adding to it, so a later call drops the earlier
     * managers. A null argument keeps the existing list, and calling with no arguments sets an
     * empty one. The varargs array is stored as given, so an explicit array passed by the caller
     * stays shared with it.
     */
    public void init(BaseAnalysisMgr... analysisMgrs) {
        if (analysisMgrs == null) {
            return;
        }

        analysisMgrList = analysisMgrs;
    }

    public void logEvent(String eventName, String eventParams) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.logEvent(eventName, eventParams);
        }
    }

    /**
     * Static shortcut with the same result as instance.logEvent, for callers that hold no
     * reference to the holder.
     */
    public static void LogEvent(String eventName, String eventParams) {
        instance.logEvent(eventName, eventParams);
    }

    public void onSplashActivityResume(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onSplashActivityResume(activity);
        }
    }

    /**
     * Each lifecycle override below passes its arguments unchanged to every manager, in
     * registration order.
     */
    @Override
    public void onCreate(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onCreate(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onStart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onResume(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onRestart(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onDestroy(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onNewIntent(intent);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.attachBaseContext(base);
        }
    }

    @Override
    public void onConfigurationChanged() {
        for (BaseAnalysisMgr analysisMgr : analysisMgrList) {
            analysisMgr.onConfigurationChanged();
        }
    }
}
