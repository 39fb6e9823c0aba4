/*
 * Splash settings parsed from JSON by SplashAdControl, with showing off by default.
 */
package com.alnotor.sdk;

public class SplashAdConfig {
    public boolean canShow = false;
    public long showInterval = Constant.SPLASH_AD_SHOW_INTERVAL;
}
