/*
 * Reads the device id through TelephonyManager when the phone-state permission is held, and
 * returns an empty string otherwise.
 */
package com.alnotor.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class ImeiHelper {

    public static String getImei(Activity activity){
        // Before Android 6.0 permissions are granted at install time, so the value starts as
        // granted and is only queried on M and later.
        int hasReadPhoneState = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasReadPhoneState = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        }

        if (hasReadPhoneState ==  PackageManager.PERMISSION_GRANTED) {

            TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        }

        return "";

    }
}
