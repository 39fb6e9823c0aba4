/*
 * On process start it sets the debug flag, stores the Application in ContextHolder and then runs
 * SdkMgr's application-level init, in that order.
 */
package com.alnotor.car;

import androidx.multidex.MultiDexApplication;

import com.alnotor.common.ContextHolder;
import com.alnotor.sdk.SdkMgr;
import com.alnotor.util.BuildConfigUtil;

public class MainApplication extends MultiDexApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        BuildConfigUtil.checkIsDebug(this);
        ContextHolder.setApplicationCreate(this);
        SdkMgr.applicationInit(this);
    }
}
