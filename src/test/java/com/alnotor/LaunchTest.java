/*
 * Follows the app from process start to the game screen. MainApplication's setup logs an init
 * event for each SDK. The launcher intent resolves to SplashActivity, which starts
 * CustomUnityActivity and finishes. Each lifecycle step of the game screen then logs its own
 * event, and the push SDK is told the app has started.
 */
package com.alnotor;

import static com.alnotor.TestApp.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.activity.SplashActivity;
import com.alnotor.car.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void appStartsThroughSplashIntoGameScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class named in the manifest before the test body
        // runs, so the init events below are already logged.
        assertTrue(app instanceof MainApplication);
        assertTrue(logged("MobclickAgent", "onEvent GL_N_APP_UM_INIT"));
        assertTrue(logged("MobclickAgent", "onEvent GL_N_APP_GDT_ACT_INIT"));
        // The ad init event goes to all three analytics SDKs, as the next two lines confirm.
        assertTrue(logged("MobclickAgent", "onEvent GL_N_APP_AD_INIT"));
        assertTrue(logged("GDTAction", "logAction GL_N_APP_AD_INIT"));
        assertTrue(logged("MANAnalytics", "eventId=GL_N_APP_AD_INIT"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, resume and makes the screen visible; the splash starts the
        // game during these steps, with no idle.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(logged("MobclickAgent", "onEvent GL_N_PER_START"));
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(CustomUnityActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<CustomUnityActivity> controller = Robolectric.buildActivity(CustomUnityActivity.class, game);
        // Unlike setup, this runs only the three steps whose events are checked below.
        controller.create().start().resume();
        assertTrue(logged("MobclickAgent", "onEvent GL_N_ACT_CRT"));
        assertTrue(logged("MobclickAgent", "onEvent GL_N_ACT_START"));
        assertTrue(logged("MobclickAgent", "onEvent GL_N_ACT_RESUME"));
        assertTrue(logged("GDTAction", "logAction START_APP"));
        assertTrue(logged("PushAgent", "onAppStart com.alnotor.car.jj.tt"));
    }
}
