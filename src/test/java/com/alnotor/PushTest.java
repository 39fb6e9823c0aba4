/*
 * Checks that push registration at app start logs a device token equal to a name-based UUID
 * computed from the Umeng app key and the package id, which makes the expected token reproducible.
 */
package com.alnotor;

import static com.alnotor.TestApp.idle;
import static com.alnotor.TestApp.logged;
import static org.junit.Assert.assertTrue;

import com.alnotor.sdk.Constant;
import com.alnotor.util.BuildConfigUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void appStartRegistersForPushAndLogsTheDeviceToken() {
        // A debuggable build, so that UMPushMgr's own log line prints.
        BuildConfigUtil.isDebug = true;
        idle();
        // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same key and package always
        // give the same token.
        String token = UUID.nameUUIDFromBytes((Constant.UM_APP_KEY + ":com.alnotor.car.jj.tt")
                .getBytes(StandardCharsets.UTF_8)).toString();
        // The tag is the file name, and the separator is a full-width colon that has to match
        // exactly.
        assertTrue(logged("UMPushMgr.java", "deviceToken：--> " + token));
    }
}
