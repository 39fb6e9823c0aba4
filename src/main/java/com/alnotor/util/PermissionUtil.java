/*
 * Reports whether a runtime permission is held, counting every permission as granted below Android
 * 6.0, where permissions are given at install.
 */
package com.alnotor.util;

import android.content.pm.PackageManager;
import android.os.Build;

import com.alnotor.common.ContextHolder;

public class PermissionUtil {
    public static boolean checkPermissionGranted(String permission){
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextHolder.getApplication().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

}
