/*
 * Starts and stops a vibration pattern through the system vibrator, keeping the last vibrator used
 * so that stopVibrate can cancel it.
 */
package com.alnotor.util;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * 设备相关工具（震动）
 */
public class DeviceUtil {

    private static Vibrator mVibrator;

    /**
     * 震动用户手机的震动器
     * @param mActivity 调用方的activity
     * @param styleArray 震动样式
     * @param repeat 是否重复震动
     */
    public static void vibrate(Activity mActivity,long[] styleArray, boolean repeat) {
        mVibrator = (Vibrator) mActivity.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index 0 loops the whole pattern from its start until cancelled; -1 plays it once.
        mVibrator.vibrate(styleArray, repeat ? 0 : -1 );
    }
    /**
     * 停止震动
     */
    public static void stopVibrate() {
        // Does nothing if vibrate was never called.
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }
}
