/*
 * Entry screen that logs a permission-start analytics event, then checks runtime permissions on
 * API 23 and above and launches CustomUnityActivity, finishing itself; older devices skip the
 * check. Any permissions in NEED_PERMISSION_LIST that are missing are requested in one batch. The
 * result callback continues into the game whether or not they were granted, so permissions do not
 * block entry. With the list empty as shown, the loop finds nothing missing and the game starts at
 * once. A dialog is also defined that opens this app's system settings page and closes this
 * screen.
 */
package com.alnotor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alnotor.common.analysis.AnalysisMgrHolder;
import com.alnotor.sdk.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 刚进入应用的界面，申请权限后进入unity界面
 */
public class SplashActivity extends Activity {
    private final static String TAG = "--CustomUnityActivity";


    //------------------------ 权限相关 --------------开始
    // 必备权限列表,Manifest请在此添加所需要的权限
    private static final String[] NEED_PERMISSION_LIST = new String[]{
    };

    //权限请求码
    public static final int REQUEST_NEED_PERMISSIONS = 1024;
    /**
     * Holds the last dialog built by showPermissionDialog; each call replaces it.
     */
    private AlertDialog permissionAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //统计开始请求权限
        AnalysisMgrHolder.instance.logEvent(Constant.EVENT_PERMISSION_START,null);
        //请求必要权限,之后进游戏界面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 dangerous permissions are granted at runtime and must be checked here;
            // below that they are granted at install, so the check is skipped.
            checkAndRequestPermission();
        }else{
            allPermissionGranted();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    //所有权限都已被赋予
    private void allPermissionGranted() {
        checkShowSplashAd();
    }

    //直接进入游戏界面
    private void checkShowSplashAd(){
        // No splash ad is shown from this screen; the chain goes straight to the game, and
        // CustomUnityActivity makes its own splash-ad decision.
        goToGameActivity();
    }

    //进入游戏界面
    private void goToGameActivity() {
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, CustomUnityActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing CustomUnityActivity in the task, clearing
        // anything above it and delivering the intent to onNewIntent instead of creating a second
        // Unity instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing here keeps this screen off the back stack, so pressing back in the game does
        // not return to it.
        finish();
    }
    //检测并请求权限
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        for (int i = 0; i < NEED_PERMISSION_LIST.length; i++) {
            String permission = NEED_PERMISSION_LIST[i];
            // Only permissions that are not yet granted are collected. For example, if two are
            // listed and one is granted, a single-element request follows.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "permission not granted: " + permission);
                lackedPermission.add(permission);
            }
        }
        // 权限都已经有了
        if (lackedPermission.size() == 0) {
            Log.d(TAG, "permission all granted");
            allPermissionGranted();
        } else {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The asynchronous result comes back through onRequestPermissionsResult under
            // REQUEST_NEED_PERMISSIONS.
            requestPermissions(requestPermissions, REQUEST_NEED_PERMISSIONS);
            int length = requestPermissions.length;
            for (int i = 0; i<length;i++) {
                Log.d(TAG, "requestPermissions " + requestPermissions[i]);
            }
        }
    }

    //是否都被赋予权限
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Returns false at the first DENIED entry. An empty grantResults array has nothing to
        // deny, so it yields true.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    //请求权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code is ignored here after the superclass call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限请求回调
        if (requestCode == REQUEST_NEED_PERMISSIONS) {
            // Both outcomes call allPermissionGranted, so a denial still leads into the game.
            if (hasAllPermissionsGranted(grantResults)) {
                allPermissionGranted();
            } else {//未赋予完整权限，同样继续
                allPermissionGranted();
            }
        }
    }
    //显示向系统设置中申请权限的dialog
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        builder.setMessage("缺少必要的权限，将无法正常体验游戏，请在设置中打开必要的权限!");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The "package:" URI with this app's package name makes the settings intent open
                // this app's own details page, where the user can grant permissions.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                //去应用权限设置界面，并关闭当前界面
                SplashActivity.this.finish();
            }
        });
        permissionAlertDialog = builder.create();
        permissionAlertDialog.show();
    }

}
