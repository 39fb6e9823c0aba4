// Stand-in for the GDT ad service's SDK manager (com.qq.e.comm.managers.GDTADManager). The ad
// service is not rebuilt: this keeps the app id from initWith, and the ads of this stand-in ask it
// whether a request can be served.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

import com.qq.e.comm.util.AdError;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    private String appId;

    public static GDTADManager getInstance() {
        return instance;
    }

    public void initWith(Context context, String appId) {
        Log.i("GDTAd", "initWith " + appId);
        this.appId = appId;
    }

    /** The error for an ad request on this position, or null when it can be served. */
    public AdError checkRequest(String posId) {
        if (appId == null || appId.isEmpty()) {
            return new AdError(4001, "app id not set, call initWith first");
        }
        if (posId == null || posId.isEmpty()) {
            return new AdError(4002, "empty ad position id");
        }
        return null;
    }
}
