// Stand-in for the GDT ad service's reward video ad (com.qq.e.ads.rewardvideo.RewardVideoAD). No ad
// is fetched or played: a load is served at once unless GDTADManager refuses it, the ad expires 30
// minutes later, and a show plays through to its reward. Every listener call is posted to the main
// looper, never made inside the call that caused it.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private static final long EXPIRE_AFTER_MS = 30 * 60 * 1000;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean hasShown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        final AdError error = GDTADManager.getInstance().checkRequest(posId);
        Log.i("GDTAd", "reward loadAD " + posId + (error == null ? "" : ": " + error.getErrorMsg()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                expireTimestamp = SystemClock.elapsedRealtime() + EXPIRE_AFTER_MS;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        Log.i("GDTAd", "reward showAD " + posId);
        hasShown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                listener.onReward(reward);
                listener.onADClose();
            }
        });
    }

    public boolean hasShown() {
        return hasShown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }
}
