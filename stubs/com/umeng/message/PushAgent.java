// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent). No push server is reached: register
// fails when UMConfigure.init got no app key or push secret, and otherwise gives a device token made
// from the app key and the package name. The answer is posted to the main looper, and each call is
// logged under the tag "PushAgent".
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushAgent {
    private static final String TAG = "PushAgent";
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(final IUmengRegisterCallback callback) {
        final String appKey = UMConfigure.getAppKey();
        final String pushSecret = UMConfigure.getPushSecret();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appKey == null || appKey.isEmpty() || pushSecret == null || pushSecret.isEmpty()) {
                    Log.w(TAG, "register failed: no app key or push secret");
                    callback.onFailure("-1", "no app key or push secret");
                    return;
                }
                String name = appKey + ":" + context.getPackageName();
                String deviceToken = UUID.nameUUIDFromBytes(name.getBytes(Charset.forName("UTF-8"))).toString();
                Log.i(TAG, "register success, deviceToken " + deviceToken);
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void onAppStart() {
        Log.i(TAG, "onAppStart " + context.getPackageName());
    }
}
