// Stand-in for the GDT ad service's global settings (com.qq.e.comm.managers.setting.GlobalSetting):
// it logs the channel.
package com.qq.e.comm.managers.setting;

import android.util.Log;

public class GlobalSetting {
    public static void setChannel(int channel) {
        Log.i("GDTAd", "setChannel " + channel);
    }
}
