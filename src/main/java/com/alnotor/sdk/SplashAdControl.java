/*
 * Decides whether a splash ad may show, using a JSON SplashAdConfig and the last show time, both
 * read from shared preferences. checkCanShowSplashAd allows a show only when the config exists,
 * permits showing, and the stored time is older than its interval. updateSplashAdShowTime records
 * a show.
 */
package com.alnotor.sdk;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alnotor.util.LogUtil;
import com.alnotor.util.SharePreferenceUtils;

public class SplashAdControl {
    /*
    define in constant
     */
    private static String lastSplashAdShowTimeKey = Constant.KEY_LAST_SPLASH_AD_SHOW_TIME;
    private static long splashAdShouldShowInterval = Constant.SPLASH_AD_SHOW_INTERVAL;//1 day

    /**
     * Returning true records nothing. The stored time changes only through updateSplashAdShowTime.
     */
    public static boolean checkCanShowSplashAd(Context context) {
        Long lastSplashAdShowTime = -1L;
        lastSplashAdShowTime = (Long) SharePreferenceUtils.get(context, lastSplashAdShowTimeKey, lastSplashAdShowTime);
        LogUtil.d("lastSplashAdShowTime:" + lastSplashAdShowTime);

        boolean result = false;

        SplashAdConfig config = tryGetSplashAdConfig(context, "SplashAdConfig");
        if (config == null) //config is null when it is not ready
            return false;

        if (!config.canShow)
            return false;
        // With no stored time yet (the -1 default), this stores now and returns false. The first
        // eligible check therefore never shows the ad; it starts the interval instead.
        if (lastSplashAdShowTime > 0) {
            long current = System.currentTimeMillis();
            // With an interval of 86,400,000, a last show 90,000,000 ms ago passes. One exactly
            // 86,400,000 ms ago does not, because the comparison is strict.
            if (current - lastSplashAdShowTime > config.showInterval) {
                result = true;
            }
        } else {
            updateSplashAdShowTime(context);
        }
        return result;
    }

    private static SplashAdConfig tryGetSplashAdConfig(Context context, String key) {
        String configJson = (String) SharePreferenceUtils.get(context, key, "");

        if (configJson == null || configJson.isEmpty()) //configJson is null/empty when config is not ready
            return null;

        // Fields absent from the JSON keep their defaults, so a config holding only canShow uses
        // the one-day interval.
        return JSON.parseObject(configJson, SplashAdConfig.class);
    }

    public static void updateSplashAdShowTime(Context context) {
        SharePreferenceUtils.put(context, lastSplashAdShowTimeKey, System.currentTimeMillis());
    }
}
