// Stand-in for the GDT ad service's splash ad (com.qq.e.ads.splash.SplashAD). No ad is fetched: unless
// GDTADManager refuses the request, a placeholder (a solid colour with the word "AD") is put in the
// container and dismissed 5 seconds later. Every listener call is posted to the main looper.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Once checkRequest passes, the listener gets onADLoaded with an expiry time 5000 ms ahead, then
 * onADPresent, onADExposure and a single onADTick of the full 5000 ms; onADClicked never comes,
 * and the placeholder is never removed from the container.
 */
public class SplashAD {
    private static final long SHOW_MS = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        final AdError error = GDTADManager.getInstance().checkRequest(posId);
        Log.i("GDTAd", "splash fetchAndShowIn " + posId + (error == null ? "" : ": " + error.getErrorMsg()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MS);
                TextView placeholder = new TextView(activity);
                placeholder.setText("AD");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setTextSize(48);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.rgb(30, 90, 200));
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(SHOW_MS);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, SHOW_MS);
            }
        });
    }
}
