// Stand-in for the Aliyun mobile analytics SDK's analytics (com.alibaba.sdk.android.man). Nothing is
// sent to a server: it keeps the channel and app version, and its tracker logs each hit under the
// tag "MANAnalytics", refusing those sent before init.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class MANAnalytics {
    static final String TAG = "MANAnalytics";

    private final MANTracker tracker = new MANTracker(this);
    private boolean initialized;
    private String channel;
    private String appVersion;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void init(Application application, Context context, String appKey, String appSecret) {
        initialized = true;
        Log.i(TAG, "init " + appKey + ", channel " + channel);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        Log.i(TAG, "setAppVersion " + appVersion);
    }

    public MANTracker getDefaultTracker() {
        return tracker;
    }

    boolean isInitialized() {
        return initialized;
    }

    String getAppVersion() {
        return appVersion;
    }
}
