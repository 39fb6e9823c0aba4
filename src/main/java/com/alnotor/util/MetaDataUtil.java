/*
 * Collects every manifest meta-data entry as a string, serialises the map to JSON and returns the
 * result of XUtil.MessageDigest on that text. A missing or empty meta-data bundle, or any
 * exception along the way, gives an empty string.
 */
package com.alnotor.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MetaDataUtil {

    public static String getMDInfo(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    // 注意这里传入了一个 PackageManager.GET_META_DATA 参数
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && !appInfo.metaData.isEmpty()) {
                Set<String> keys = appInfo.metaData.keySet();
                Map<String, String> md = new HashMap<>();
                for (String key : keys) {
                    Object obj = appInfo.metaData.get(key);
                    if (!md.containsKey(key)) {
                        // Each value is stored through toString, so a null value throws, and the
                        // catch then turns the whole result into an empty string.
                        md.put(key, obj.toString());
                    }
                }

                return XUtil.MessageDigest(JSONUtil.toJSONString(md));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }
}
