/*
 * Checks the small device and storage helpers against Robolectric's shadows: vibration patterns
 * and repeat, reading the IMEI only once READ_PHONE_STATE is granted, opening a URL in a browser,
 * the app version name, SharePreferenceUtils' typed storage, and MetaDataUtil's MD5 of the
 * application metadata as JSON.
 */
package com.alnotor;

import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.util.BuildConfigUtil;
import com.alnotor.util.DeviceUtil;
import com.alnotor.util.ImeiHelper;
import com.alnotor.util.MetaDataUtil;
import com.alnotor.util.OpenUrlUtil;
import com.alnotor.util.PermissionUtil;
import com.alnotor.util.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    @Test
    public void deviceUtilitiesAnswerTheGame() {
        CustomUnityActivity game = startGame();
        ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
        // With repeat true the pattern loops from index 0; with repeat false, Vibrator's repeat
        // value is -1.
        DeviceUtil.vibrate(game, new long[]{0, 200, 100, 200}, true);
        assertArrayEquals(new long[]{0, 200, 100, 200}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        DeviceUtil.vibrate(game, new long[]{0, 300}, false);
        assertEquals(-1, vibrator.getRepeat());
        DeviceUtil.stopVibrate();
        assertTrue(vibrator.isCancelled());

        shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Without READ_PHONE_STATE, the IMEI comes back as an empty string, even though a device
        // id is set.
        assertEquals("", ImeiHelper.getImei(game));
        assertFalse(PermissionUtil.checkPermissionGranted(Manifest.permission.READ_PHONE_STATE));
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionUtil.checkPermissionGranted(Manifest.permission.READ_PHONE_STATE));
        assertEquals("860000000000001", ImeiHelper.getImei(game));

        OpenUrlUtil.openUrlInBrowser(game, "https://example.com/news");
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        // "1.0" is the version name of the package under test.
        assertEquals("1.0", BuildConfigUtil.getAppVersionName(game));
    }

    @Test
    public void settingsKeepEachTypeUntilRemovedOrCleared() {
        Context app = startGame().getApplication();
        SharePreferenceUtils.put(app, "name", "driver");
        SharePreferenceUtils.put(app, "level", 4);
        SharePreferenceUtils.put(app, "sound", true);
        SharePreferenceUtils.put(app, "speed", 1.5f);
        SharePreferenceUtils.put(app, "coins", 12345678901L);
        SharePreferenceUtils.put(app, "ratio", 0.25d);
        assertEquals("driver", SharePreferenceUtils.get(app, "name", ""));
        // get returns the boxed Integer 4, so assertEquals compares it as an Object.
        assertEquals(4, SharePreferenceUtils.get(app, "level", 0));
        assertEquals(true, SharePreferenceUtils.get(app, "sound", false));
        assertEquals(1.5f, SharePreferenceUtils.get(app, "speed", 0f));
        assertEquals(12345678901L, SharePreferenceUtils.get(app, "coins", 0L));
        // A double is read back as the String "0.25" with a String default, and as null with a
        // null default.
        assertEquals("0.25", SharePreferenceUtils.get(app, "ratio", ""));
        assertNull(SharePreferenceUtils.get(app, "ratio", null));
        // tryGet returns the default for a key that was never stored.
        assertEquals(7, SharePreferenceUtils.tryGet(app, "missing", 7));

        SharePreferenceUtils.remove(app, "name");
        assertFalse(SharePreferenceUtils.contains(app, "name"));
        assertTrue(SharePreferenceUtils.contains(app, "level"));
        // clear removes every key, not only the ones named.
        SharePreferenceUtils.clear(app);
        assertFalse(SharePreferenceUtils.contains(app, "level"));
    }

    @Test
    public void metaDataDigestIsTheMd5OfItsJson() throws Exception {
        CustomUnityActivity game = startGame();
        // With no metadata, the digest is an empty string, not the MD5 of an empty JSON object.
        assertEquals("", MetaDataUtil.getMDInfo(game));

        Bundle metaData = new Bundle();
        // The int 3 appears in the digested JSON as the string "3".
        metaData.putInt("CHANNEL_ID", 3);
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData = metaData;
        byte[] md5 = MessageDigest.getInstance("MD5").digest("{\"CHANNEL_ID\":\"3\"}".getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, md5) reads the digest as a positive number, and %032x pads back any
        // leading zero digits, so the result is 32 lower-case hex characters, as XUtil produces.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), MetaDataUtil.getMDInfo(game));
    }
}
