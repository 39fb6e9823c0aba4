/*
 * Opens the system installer for an APK file, first getting the install-unknown-apps permission on
 * platforms that need it. installApk checks that the file exists. On Android 8.0 and later it
 * installs at once if allowed, or otherwise asks through AndPermission and installs only if the
 * request is granted. reallyInstallApk builds the view intent, using a FileProvider content URI on
 * 7.0 and later and a plain file URI before that. Both methods use the main activity from
 * ContextHolder.
 */
package com.alnotor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alnotor.common.ContextHolder;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class InstallUtil {

    public static void installApk(String directory, String fileName){
        File file = new File(directory, fileName);
        // A missing file only logs a warning, which appears in debug builds alone; nothing else
        // happens and the caller is not told.
        if(file.exists() == false){
            LogUtil.w("apk not exist on " + directory + "name:  " + fileName);
            return;
        }

        final Activity activity = ContextHolder.getMainActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(activity.getPackageManager().canRequestPackageInstalls()){
                reallyInstallApk(file);
            }
            else{
                AndPermission.with(activity)
                        .install()
                        .file(file)
                        .onGranted(new Action<File>() {
                            @Override
                            public void onAction(File data) {
                                reallyInstallApk(data);
                            }
                        }).onDenied(new Action<File>() {
                    @Override
                    public void onAction(File file) {
                        // On denial only a debug log is written, and the caller is not told.
                        LogUtil.d("user denied install permission");
                    }
                }).start();
            }
        }
        else{
            reallyInstallApk(file);
        }
    }

    private static void reallyInstallApk(File file){
        final Activity activity = ContextHolder.getMainActivity();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Must match a declared FileProvider authority: the same
            // package-name-plus-".fileProvider" value that UMShareMgr.init registers.
            String authority = activity.getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(activity, authority, file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            activity.startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Before 7.0 a raw file URI is accepted, so no provider or read grant is involved.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

}
