/*
 * Registers the app with the push SDK and tells it about activity starts, as one shared instance
 * hooked into the activity lifecycle through IActivityListener. applicationInit runs registration
 * on the caller's thread. The register callback only logs the returned device token or the two
 * failure strings, so nothing from it is kept. onStart is the only lifecycle hook with a body;
 * every other listener method is empty.
 */
package com.alnotor.um_push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alnotor.common.listener.IActivityListener;
import com.alnotor.util.LogUtil;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class UMPushMgr implements IActivityListener {

    /**
     * Single shared instance; callers reach the manager through this field rather than
     * constructing their own.
     */
    public static UMPushMgr instance = new UMPushMgr();

    public void applicationInit(Application application){
        init(application);
    }

    public void activityInit(Activity activity){

    }

    private void initInThread(final Application application){
        // Only the main process gets the background registration thread; any other process returns
        // without registering.
        if (UMUtils.isMainProgress(application)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UMPushMgr.this.init(application);
                }
            }).start();
        }
    }

    private void init(final Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);

        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken
                LogUtil.d("注册成功：deviceToken：--> " + deviceToken);
            }
            @Override
            public void onFailure(String s, String s1) {
                // Both failure strings are logged exactly as received, and only in debug builds,
                // because LogUtil drops messages otherwise.
                LogUtil.d("注册失败：-->" + " s:" + s + ",s1:" + s1);
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged() {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        // Runs on every activity start, not just the first, so the push agent is told each time an
        // activity starts.
        PushAgent.getInstance(activity).onAppStart();
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

}
