/*
 * Robolectric tests that drive GDTAdMgr's reward ads and the game screen's splash ad, judged only
 * by log lines: "Unity" holds the calls made back into the game, "MobclickAgent" the analytics
 * events and "GDTAd" the ad SDK's calls. TestApp.startGame opens the game screen, and idle runs
 * what was posted to the main looper, so asynchronous callbacks appear only after an idle. The
 * splash tests steer the outcome through two stored settings: a SplashAdConfig JSON string and the
 * last show time under Constant.KEY_LAST_SPLASH_AD_SHOW_TIME.
 */
package com.alnotor;

import static com.alnotor.TestApp.idle;
import static com.alnotor.TestApp.logged;
import static com.alnotor.TestApp.messages;
import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.gdt_union_ad_no_plugin.GDTAdMgr;
import com.alnotor.sdk.Constant;
import com.alnotor.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Placement id shared by the reward-ad calls; a non-empty value is needed, because the second
     * test shows that an empty id is refused.
     */
    private static final String POS = "reward-pos";

    @Test
    public void rewardAdLoadsAndPlaysThroughToTheGame() {
        startGame();
        GDTAdMgr.LoadRewardAd("Ad", "OnLoad", POS);
        // The load finishes in a posted callback, so without this idle the show below would find
        // no cached ad.
        idle();
        GDTAdMgr.ShowRewardAd("Ad", "OnShow", POS);
        idle();

        // Each message reads object.method(argument). assertEquals compares the whole list, so any
        // extra, missing or reordered call into the game fails the test.
        assertEquals(Arrays.asList("Ad.OnLoad(LOAD_SUCCESS)", "Ad.OnShow(SHOW)", "Ad.OnShow(PLAY_SUCCESS)",
                "Ad.OnShow(CLOSE)"), messages("Unity"));
        for (String event : new String[]{"NAAD_LoadAd", "NAAD_OnLoad", "NAAD_OnVideoCached", "NAAD_ShowAd",
                "NAAD_OnShow", "NAAD_OnExpose", "NAAD_OnVideoComplete", "NAAD_OnReward"}) {
            assertTrue(event, logged("MobclickAgent", event));
        }
        // The close event carries a property map, printed in Java Map form as {skip=0}.
        assertTrue(logged("MobclickAgent", "onEventObject NAAD_OnCLose {skip=0}"));
    }

    @Test
    public void rewardAdRefusesWhatItCannotServe() {
        startGame();
        GDTAdMgr.LoadRewardAd("Ad", "OnLoad", "");
        idle();
        // The argument joins a status and its detail with '*', and here the detail is a code and a
        // message separated by a comma.
        assertTrue(logged("Unity", "Ad.OnLoad(LOAD_FAILED*4002,empty ad position id)"));
        assertTrue(logged("MobclickAgent", "onEventObject NAAD_OnError"));

        // Not ready: the show fails and a load starts, which refuses a second load while it runs.
        GDTAdMgr.ShowRewardAd("Ad", "OnShow", POS);
        // Asserted without an idle: a show that is not ready fails at once.
        assertTrue(logged("Unity", "Ad.OnShow(PLAY_FAILED*reward ad not ready)"));
        GDTAdMgr.LoadRewardAd("Ad", "OnLoad", POS);
        // The refusal is also synchronous, while the load started by the show is still pending.
        assertTrue(logged("Unity", "Ad.OnLoad(LOAD_FAILED*reward ad is loading)"));
        idle();
        assertTrue(logged("Unity", "Ad.OnLoad(LOAD_SUCCESS)"));

        // A cached ad within a second of its 30 minutes is expired: no show, a fresh load instead.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30).minusMillis(500));
        GDTAdMgr.ShowRewardAd("Ad", "OnExpired", POS);
        idle();
        // Index 4 pins the count of earlier Unity messages at four: the empty-id failure, the
        // not-ready show, the refused load and the load success.
        assertEquals("Ad.OnExpired(PLAY_FAILED*reward ad not ready)", messages("Unity").get(4));
        // The expired show started a fresh load, and the idle above completed it, so this show
        // plays through to CLOSE.
        GDTAdMgr.ShowRewardAd("Ad", "OnShow", POS);
        idle();
        assertTrue(logged("Unity", "Ad.OnShow(CLOSE)"));
    }

    @Test
    public void splashAdShowsOverTheGameOnceTheIntervalHasPassed() {
        Context app = RuntimeEnvironment.getApplication();
        // Splash ads are allowed, with a 60 000 ms minimum gap between shows.
        SharePreferenceUtils.put(app, "SplashAdConfig", "{\"canShow\":true,\"showInterval\":60000}");
        startGame();
        idle();
        // The first start only records a time and shows nothing, as the next assertion checks.
        long firstCheck = (Long) SharePreferenceUtils.get(app, Constant.KEY_LAST_SPLASH_AD_SHOW_TIME, -1L);
        assertTrue(firstCheck > 0);
        assertFalse(logged("GDTAd", "splash"));

        // 61 000 ms ago is one second past the 60 000 ms interval, so the next start must show the
        // splash.
        long lastShow = System.currentTimeMillis() - 61000;
        SharePreferenceUtils.put(app, Constant.KEY_LAST_SPLASH_AD_SHOW_TIME, lastShow);
        CustomUnityActivity game = startGame();
        idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The splash container is expected to be the last child added to the activity's content
        // view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        // Showing the splash replaces the stored time with a later one.
        assertTrue((Long) SharePreferenceUtils.get(app, Constant.KEY_LAST_SPLASH_AD_SHOW_TIME, -1L) > lastShow);

        // The shadow clock moves 5 s forward, and idle runs the delayed tasks that are now due,
        // which empties the container.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashAdNeedsAConfigThatAllowsItAndAnElapsedInterval() {
        Context app = RuntimeEnvironment.getApplication();
        startGame();
        // With no SplashAdConfig stored, starting the game writes no show time, unlike the first
        // test.
        assertFalse(SharePreferenceUtils.contains(app, Constant.KEY_LAST_SPLASH_AD_SHOW_TIME));

        // The interval has passed, but canShow is false, so nothing is shown.
        SharePreferenceUtils.put(app, Constant.KEY_LAST_SPLASH_AD_SHOW_TIME, System.currentTimeMillis() - 61000);
        SharePreferenceUtils.put(app, "SplashAdConfig", "{\"canShow\":false,\"showInterval\":60000}");
        startGame();
        // canShow is now true, but the 120 000 ms interval is longer than the 61 000 ms that has
        // elapsed.
        SharePreferenceUtils.put(app, "SplashAdConfig", "{\"canShow\":true,\"showInterval\":120000}");
        startGame();
        idle();
        assertFalse(logged("GDTAd", "splash"));
    }
}
