/*
 * Tests UMShareMgr.ShareUrl to WeChat. When an activity in package com.tencent.mm accepts
 * text/plain ACTION_SEND, the link, title, text, scene and icon resource id are sent to it.
 * WeChat's answer comes back through WXEntryActivity's errCode extra and becomes one call into the
 * game: OnOk for 0, OnCancel for -2, and OnFail with the code otherwise. Without WeChat, nothing
 * is started and the game gets OnFail.
 */
package com.alnotor;

import static com.alnotor.TestApp.logged;
import static com.alnotor.TestApp.messages;
import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.car.jj.tt.resources.R;
import com.alnotor.car.jj.tt.wxapi.WXEntryActivity;
import com.alnotor.umeng_share.UMShareMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String URL = "https://example.com/car";

    private static void share(String platform) {
        // Arguments are platform, title, text, icon resource name, link, then the game object and
        // its success, failure and cancel methods.
        UMShareMgr.ShareUrl(platform, "Race me", "New track", "app_icon", URL, "Share", "OnOk", "OnFail", "OnCancel");
    }

    private static void weChatAnswers(int resultCode) {
        // Starts WXEntryActivity as WeChat would, with the result in errCode; setup runs its
        // onCreate.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", resultCode)).setup();
    }

    @Test
    public void linkGoesToWeChatAndItsAnswerReachesTheGame() throws Exception {
        CustomUnityActivity game = startGame();
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // Registers an activity in WeChat's package that accepts text/plain ACTION_SEND, so the
        // share resolves; without it the flow in the second test applies.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(weChat, filter);

        share("WX");
        Intent sent = shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(URL, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Race me", sent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("New track", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("WEIXIN", sent.getStringExtra("scene"));
        // The icon name "app_icon" is resolved to its drawable id.
        assertEquals(R.drawable.app_icon, sent.getIntExtra("thumbResId", 0));
        // WeChat answers by opening the app's WXEntryActivity, which the manifest lets it start.
        assertTrue(game.getPackageManager().getActivityInfo(new ComponentName(game, WXEntryActivity.class), 0).exported);
        weChatAnswers(0);

        share("WX_CIRCLE");
        assertEquals("WEIXIN_CIRCLE", shadowOf(game).getNextStartedActivity().getStringExtra("scene"));
        weChatAnswers(-2);
        share("WX");
        weChatAnswers(-5);
        // One message for each answer, in order: 0 gives OnOk, -2 gives OnCancel, and -5 gives
        // OnFail with the code.
        assertEquals(Arrays.asList("Share.OnOk()", "Share.OnCancel()", "Share.OnFail(WeChat error code -5)"),
                messages("Unity"));
    }

    @Test
    public void withoutWeChatTheGameGetsTheFailure() {
        CustomUnityActivity game = startGame();
        share("WX");
        // When no activity resolves, nothing is started at all.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(logged("Unity", "Share.OnFail(WeChat is not installed)"));
    }
}
