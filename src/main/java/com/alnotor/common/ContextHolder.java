/*
 * Static holders for the Application and the main Unity activity, set on create by MainApplication
 * and CustomUnityActivity. Each getter returns null until its setter has run, and each setter
 * overwrites the earlier reference.
 */
package com.alnotor.common;

import android.app.Activity;
import android.app.Application;

/**
 * 持有Context类
 */
public class ContextHolder {

    private static Application application;
    private static Activity mainActivity;

    /** 由APP类调用 */
    public static void setApplicationCreate(Application application){
        ContextHolder.application =application;
    }

    /** 由unity主界面类调用 */
    public static void setMainActivityCreate(Activity mainActivity){
        ContextHolder.mainActivity =mainActivity;
    }

    public static Application getApplication(){
        return application;
    }

    public static Activity getMainActivity(){
        return mainActivity;
    }
}
