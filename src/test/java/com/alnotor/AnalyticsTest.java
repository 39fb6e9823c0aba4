/*
 * Checks how game events reach the three analytics SDKs, whose calls are logged under
 * MobclickAgent (Umeng), MANAnalytics (Aliyun) and GDTAction. Both AnalysisMgrHolder classes
 * forward each event to all three SDKs. Each per-SDK manager reports only to its own SDK. JSON
 * property strings become property maps. A manager instance that did not go through the game
 * screen's init drops every call.
 */
package com.alnotor;

import static com.alnotor.TestApp.logged;
import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnotor.aliyun_analysis.AliyunAnalysisMgr;
import com.alnotor.gdt_action.GDTActionAnalysisMgr;
import com.alnotor.umeng_analysis.UMAnalysisMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void gameEventsReachEveryAnalyticsSdkThroughBothHolders() {
        startGame();
        // The two holders live in different packages, and both are exercised so that each one is
        // shown to fan out.
        com.alnotor.common.analysis.AnalysisMgrHolder.LogEvent("LEVEL_END", "{\"level\":\"3\"}");
        com.alnotor.sdk.AnalysisMgrHolder.LogEvent("SHOP_OPEN", "{\"from\":\"menu\"}");
        GDTActionAnalysisMgr.ReportUserId("user-7");

        // The JSON object {"level":"3"} arrives as the map {level=3}. MANAnalytics logs the hit's
        // fields, so the eventId and each property are matched separately.
        assertTrue(logged("MobclickAgent", "onEventObject LEVEL_END {level=3}"));
        assertTrue(logged("MANAnalytics", "eventId=LEVEL_END"));
        assertTrue(logged("MANAnalytics", "level=3"));
        assertTrue(logged("GDTAction", "logAction LEVEL_END"));
        assertTrue(logged("MobclickAgent", "onEventObject SHOP_OPEN {from=menu}"));
        assertTrue(logged("MANAnalytics", "from=menu"));
        assertTrue(logged("GDTAction", "logAction SHOP_OPEN"));
        assertTrue(logged("GDTAction", "setUserUniqueId user-7"));
    }

    @Test
    public void eachSdkLogsAloneAndDropsWhatComesBeforeItsInit() {
        startGame();
        // A properties string that is not JSON still gets its event logged, as a plain onEvent
        // with no map.
        UMAnalysisMgr.LogEvent("UM_ONLY", "not json");
        AliyunAnalysisMgr.LogEvent("ALIYUN_ONLY", null);
        GDTActionAnalysisMgr.LogEvent("GDT_ONLY", "{}");
        assertTrue(logged("MobclickAgent", "onEvent UM_ONLY"));
        assertFalse(logged("GDTAction", "UM_ONLY"));
        assertTrue(logged("MANAnalytics", "eventId=ALIYUN_ONLY"));
        assertFalse(logged("MobclickAgent", "ALIYUN_ONLY"));
        assertTrue(logged("GDTAction", "logAction GDT_ONLY"));
        assertFalse(logged("MANAnalytics", "GDT_ONLY"));

        // These fresh instances never went through init, so nothing is logged, even though the
        // game's own managers were set up by startGame.
        new UMAnalysisMgr().logEvent("EARLY", null);
        new AliyunAnalysisMgr().logEvent("EARLY", null);
        new GDTActionAnalysisMgr().logEvent("EARLY", null);
        new GDTActionAnalysisMgr().reportUserId("early-user");
        assertFalse(logged("MobclickAgent", "EARLY"));
        assertFalse(logged("MANAnalytics", "EARLY"));
        assertFalse(logged("GDTAction", "EARLY"));
        assertFalse(logged("GDTAction", "early-user"));
    }
}
