// Stand-in for the Umeng share SDK's WeChat callback screen
// (com.umeng.socialize.weixin.view.WXCallbackActivity). WeChat starts it with the share's result
// code in the extra "errCode" (0 sent, -2 cancelled, any other an error); it hands the code to the
// listener that ShareAction kept and finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

public class WXCallbackActivity extends Activity {
    public static final String EXTRA_RESULT_CODE = "errCode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareAction.onWeixinResult(getIntent().getIntExtra(EXTRA_RESULT_CODE, -1));
        finish();
    }
}
