// Stand-in for the Aliyun mobile analytics SDK's entry (com.alibaba.sdk.android.man.MANServiceProvider).
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANService service = new MANService();

    public static MANService getService() {
        return service;
    }
}
