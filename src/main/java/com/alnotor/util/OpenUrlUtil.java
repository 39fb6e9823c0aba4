/*
 * Opens a URL string with an ACTION_VIEW intent started from the given activity.
 */
package com.alnotor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenUrlUtil {
    public static void openUrlInBrowser(final Activity activity, String path){
        Uri uri = Uri.parse(path);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
