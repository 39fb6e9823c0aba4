/*
 * Tests InstallUtil.installApk against a small file in the game's files folder. When install
 * permission is already granted, the installer is opened at once with a FileProvider content URI.
 * Otherwise AndPermission's BridgeActivity opens the unknown-sources settings screen, and the
 * installer follows only when the user allows it. A missing file starts nothing. The helpers act
 * as the user and collect the activities that were started.
 */
package com.alnotor;

import static com.alnotor.TestApp.idle;
import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.util.InstallUtil;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    /**
     * MIME type of an Android package archive, which the installer intent must carry.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private static String downloadApk(Activity game) throws Exception {
        // An APK is a zip archive, and these are the first four bytes of a zip header.
        try (FileOutputStream out = new FileOutputStream(new File(game.getFilesDir(), "car.apk"))) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // installApk takes the folder and the file name separately, so only the folder is
        // returned.
        return game.getFilesDir().getPath();
    }

    private static void assertInstallerOpened(Intent install) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The authority is the package id followed by .fileProvider, and the file under
        // getFilesDir appears under the path segment "files".
        assertEquals("content://com.alnotor.car.jj.tt.fileProvider/files/car.apk", install.getData().toString());
        assertEquals(APK_TYPE, install.getType());
        // Without the read grant, the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** AndPermission starts its screen from a thread of its own, so this waits for it. */
    private static Intent awaitStartedActivity(Application app) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about five seconds, before giving up with
        // null.
        for (int i = 0; i < 100; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The installer among all that was started since the last look, or null. */
    private static Intent installerStarted(Application app) {
        Intent installer = null;
        // Drains every started activity and keeps the last ACTION_VIEW, so the bridge and settings
        // screens are skipped.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                installer = started;
            }
        }
        return installer;
    }

    /** The user comes back from the unknown-sources settings screen that AndPermission opened. */
    private static void userAnswersInstallRequest(Application app, boolean allow) throws InterruptedException {
        Intent bridge = awaitStartedActivity(app);
        assertEquals(BridgeActivity.class.getName(), bridge.getComponent().getClassName());
        // Set before the bridge is rebuilt, so the check made on returning from settings sees this
        // answer, not the result code.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(allow);
        BridgeActivity screen = Robolectric.buildActivity(BridgeActivity.class, bridge).setup().get();
        // The bridge opened settings for a result, and feeding RESULT_OK back imitates the user
        // returning.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Runs the permission callback that was posted to the main looper.
        idle();
    }

    /**
     * FileProvider keeps each authority's roots for the process, but Robolectric gives every test a
     * data folder of its own: forget the roots of the test before.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws NoSuchFieldException if FileProvider has no field of this name,
        // and then every test here fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void downloadedApkOpensTheInstaller() throws Exception {
        CustomUnityActivity game = startGame();
        String dir = downloadApk(game);
        // Already granted, so no bridge screen appears and the installer starts straight from the
        // game activity.
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        InstallUtil.installApk(dir, "car.apk");
        assertInstallerOpened(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void installPermissionIsAskedForFirstAndAMissingFileStartsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CustomUnityActivity game = startGame();
        String dir = downloadApk(game);

        // Permission is not granted by default, so the bridge is started from AndPermission's own
        // thread.
        InstallUtil.installApk(dir, "car.apk");
        userAnswersInstallRequest(app, true);
        assertInstallerOpened(installerStarted(app));

        // The previous step left the permission granted, so it is withdrawn here to reach the
        // bridge again.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        InstallUtil.installApk(dir, "car.apk");
        userAnswersInstallRequest(app, false);
        assertNull(installerStarted(app));

        // Checked at once, with no wait: a missing file starts neither the installer nor the
        // bridge.
        InstallUtil.installApk(dir, "missing.apk");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
