/*
 * Activity lifecycle and intent callbacks that can be forwarded to listeners. AnalysisMgrHolder
 * implements it by relaying each call to its managers.
 */
package com.alnotor.common.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    /**
     * attach base context
     *
     * @param base Base context of this wrapper.
     */
    void attachBaseContext(Context base);

    /**
     * Takes no arguments, so listeners receive no Configuration object.
     */
    void onConfigurationChanged();
}
