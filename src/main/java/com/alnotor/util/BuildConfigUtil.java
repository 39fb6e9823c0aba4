/*
 * Records whether the installed app is debuggable and reads its version name from the package
 * manager. checkIsDebug has to run before any logs are wanted, since LogUtil prints nothing while
 * isDebug is false.
 */
package com.alnotor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class BuildConfigUtil {
    public static boolean isDebug=false;

    public static void checkIsDebug(Context context){
        try{
            // True when the FLAG_DEBUGGABLE bit is set in the application flags; any exception
            // leaves isDebug false.
            isDebug=(0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }catch(Exception e){
            isDebug=false;
        }finally {
            Log.d("????", "env: "+isDebug);
        }
    }


    public static String getAppVersionName(Context context) {
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null, not an empty string, when the package info cannot be read.
            return null;
        }
    }
}
