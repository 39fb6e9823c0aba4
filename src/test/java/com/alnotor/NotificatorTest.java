/*
 * Notificator schedules notifications with AlarmManager, each through a PendingIntent carrying
 * extras such as "nid" and "content". When that intent reaches Notificator.onReceive, the
 * notification is posted under the nid id, with the app icon and a tap that opens the game screen.
 * The tests fire alarms through ShadowAlarmManager, or call onReceive directly, and read
 * NotificationManager's shadow. The first flag means a daily repeat and the second a weekly one.
 */
package com.alnotor;

import static com.alnotor.TestApp.idle;
import static com.alnotor.TestApp.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alnotor.activity.CustomUnityActivity;
import com.alnotor.receiver.Notificator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificatorTest {
    @Test
    public void scheduledNotificationIsPostedWhenItsAlarmFires() {
        CustomUnityActivity game = startGame();
        // One minute ahead.
        long at = System.currentTimeMillis() + 60000;
        Notificator.addNotification(7, "Fuel", "Your tank is full", at, false, false);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Allows 2 s of slack between the requested time and the scheduled trigger.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - at) < 2000);
        // An interval of 0 marks a one-shot alarm, since neither repeat flag is set.
        assertEquals(0, alarm.getIntervalMs());
        // Sends the alarm's PendingIntent, and idle then delivers the broadcast to the receiver.
        alarms.fireAlarm(alarm);
        idle();

        NotificationManager manager = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Fuel", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your tank is full", notification.extras.getString(Notification.EXTRA_TEXT));
        // The icon is the mipmap named app_icon, looked up by name.
        assertEquals(game.getResources().getIdentifier("app_icon", "mipmap", game.getPackageName()),
                notification.getSmallIcon().getResId());
        // getIdentifier returns 0 when no resource is found, which would let the previous check
        // pass trivially with 0 equal to 0.
        assertNotEquals(0, notification.getSmallIcon().getResId());
        assertEquals(CustomUnityActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmFiringInANewProcessStillPostsTheNotification() {
        CustomUnityActivity game = startGame();
        Notificator.addNotification(8, "Garage", "Your car is ready", System.currentTimeMillis() + 60000, false, false);
        // The notification is still expected after this, so posting must rely on the Context that
        // onReceive is given.
        Notificator.init(null); // a new process has not run the game screen's init
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();

        Notification notification = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(8);
        assertEquals("Your car is ready", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CustomUnityActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void loopsRepeatSameIdReplacesAndClearingRemovesPosted() {
        CustomUnityActivity game = startGame();
        long at = System.currentTimeMillis() + 60000;
        // Adding id 1 a second time replaces the first alarm, which is why only two alarms remain
        // and id 1 carries the newer text.
        Notificator.addNotification(1, "Daily", "Come back", at, true, false);
        Notificator.addNotification(2, "Weekly", "New cars", at, false, true);
        Notificator.addNotification(1, "Daily", "Come back today", at, true, false);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            boolean daily = intent.getIntExtra("nid", 0) == 1;
            // Daily repeats every 86 400 000 ms, and weekly every seven times that.
            assertEquals(daily ? AlarmManager.INTERVAL_DAY : 7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            if (daily) {
                assertEquals("Come back today", intent.getStringExtra("content"));
            }
            // Called directly, without firing the alarm, so each notification is posted at once.
            new Notificator().onReceive(game, intent);
        }

        ShadowNotificationManager posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(2, posted.size());
        // Clearing id 1 removes only that notification; clearing all removes the rest.
        Notificator.clearNotification(game, 1);
        assertNull(posted.getNotification(1));
        Notificator.clearAllNotification(game);
        assertEquals(0, posted.size());
        // An intent with only the action and no extras posts nothing.
        new Notificator().onReceive(game, new Intent("UNITY_NOTIFICATOR"));
        assertEquals(0, posted.size());
    }
}
