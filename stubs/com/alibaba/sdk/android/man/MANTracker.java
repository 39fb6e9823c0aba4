// Stand-in for the Aliyun mobile analytics SDK's tracker (com.alibaba.sdk.android.man): it logs each
// hit under the tag "MANAnalytics" and refuses hits sent before init.
package com.alibaba.sdk.android.man;

import android.util.Log;

import java.util.Map;

public class MANTracker {
    private final MANAnalytics analytics;

    MANTracker(MANAnalytics analytics) {
        this.analytics = analytics;
    }

    public void send(Map<String, String> hit) {
        if (!analytics.isInitialized()) {
            Log.w(MANAnalytics.TAG, "not init, send refused: " + hit);
            return;
        }
        Log.i(MANAnalytics.TAG, "send " + hit + ", app version " + analytics.getAppVersion());
    }
}
