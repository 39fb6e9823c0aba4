/*
 * Schedules one alarm per notification id and, when that alarm fires, builds and posts a system
 * notification from the extras carried in the alarm's intent. addNotification packs the id, title,
 * content and launching activity's class name into an explicit intent addressed to this receiver.
 * It wraps that intent in a PendingIntent keyed by the id and hands it to AlarmManager as a
 * one-shot, daily or weekly alarm. onReceive reads the same extras back to build the notification
 * and its click action. The clear methods remove shown notifications through NotificationManager
 * by id.
 */
package com.alnotor.receiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.alnotor.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Schedules local notifications through AlarmManager and posts them when the alarm broadcast
 * arrives; init must run first, because scheduling reads the static activity. The alarm carries
 * the activity's class, so a broadcast that starts a new process still posts its notification.
 */
public class Notificator extends BroadcastReceiver
{
    /**
     * Set only by init. addNotification dereferences it inside its try block, so a call before
     * init throws there and the exception is only printed.
     */
    private static Activity activity = null;
    /**
     * Holds the ids given to addNotification, with no duplicates. clearAllNotification empties it,
     * but clearNotification does not.
     */
    private static List<Integer> m_NotificationIds = new ArrayList<Integer>();

    public static void init(Activity pActivity)
    {
        activity = pActivity;
    }

    /**
     * pDelay is an absolute wall-clock time in milliseconds, not a duration: it is compared with
     * and subtracted from System.currentTimeMillis().
     */
    public static void addNotification(int pNotificationId, String pTitle, String pContent, long pDelay, boolean pIsDailyLoop, boolean pIsWeeklyLoop)
    {
        // A time in the past is only logged. Scheduling still goes ahead with a negative offset,
        // so the alarm gets a start time that has already passed.
        if (pDelay < System.currentTimeMillis())
            LogUtil.e("The param: pDelaySecond < 0");

        long currentTimeMs = System.currentTimeMillis();
        try {
            long delayMs = pDelay - currentTimeMs;
            String strNotification = "UNITY_NOTIFICATOR";

            final Intent broadcastIntent = new Intent(strNotification);
            broadcastIntent.setComponent(new ComponentName(activity.getPackageName(), "com.alnotor.receiver.Notificator"));
            broadcastIntent.putExtra("nid", pNotificationId);
            broadcastIntent.putExtra("title", pTitle);
            broadcastIntent.putExtra("content", pContent);
            broadcastIntent.putExtra("activity", activity.getClass().getName());
            // The request code is the notification id and FLAG_UPDATE_CURRENT is set. Scheduling
            // the same id again therefore reuses one PendingIntent with the new extras, and
            // AlarmManager replaces the earlier alarm for it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, pNotificationId, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

            Calendar calendar = Calendar.getInstance();
            LogUtil.d("add second = " + (int) (delayMs / 1000));

            // The offset is cut to whole seconds before it is added. For example, pDelay = now +
            // 90,500 gives delayMs 90,500 and adds 90 seconds. The int cast limits the offset to
            // about 68 years of seconds.
            calendar.add(Calendar.SECOND, (int) (delayMs / 1000));
            long startTime = calendar.getTimeInMillis();

            // Daily takes precedence when both flags are true. With neither flag set, the alarm
            // fires once.
            if (pIsDailyLoop) {
                am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY, pendingIntent);
                LogUtil.d("addNotification, notificationId = " + pNotificationId + ",content is " + pContent + "delay = " + pDelay + ", pIsDailyLoop");

            }
            else if (pIsWeeklyLoop) {
                // Weekly period is 604,800,000 ms.
                am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                LogUtil.d("addNotification, notificationId = " + pNotificationId + ",content is " + pContent + "delay = " + pDelay + ", pIsWeeklyLoop");

            }
            else {
                am.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
                LogUtil.d("addNotification, notificationId = " + pNotificationId + ",content is " + pContent + "delay = " + pDelay + ", once");

            }
            // The id is recorded only when no exception was thrown while scheduling.
            addNotificationId(pNotificationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addNotificationId(Integer pNotificationId) {
        if (!m_NotificationIds.contains(pNotificationId)) {
            m_NotificationIds.add(pNotificationId);
        }
    }

    public static void clearAllNotification(Activity pActivity)
    {
        NotificationManager manager = (NotificationManager) pActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        manager.cancelAll();
        // Every tracked id is forgotten along with the shown notifications.
        m_NotificationIds.clear();
    }

    public static void clearNotification(Activity pActivity, int pId)
    {
        NotificationManager manager = (NotificationManager) pActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes the notification that onReceive posted under pId, which is the nid used when it
        // was scheduled.
        manager.cancel(pId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        // An intent without extras has no id or text to post, so it is ignored.
        if (b == null) {
            return;
        }
        try {
            // A missing or non-integer nid throws here and is caught below, so nothing is posted.
            int notificationId = (int) b.get("nid");

            LogUtil.d("onReceive, -------------onReceive notificationId = " + notificationId);

            // Launches the app when the notification is clicked
            Intent nIntent = new Intent().setClassName(context, b.getString("activity")).setAction(Intent.ACTION_MAIN);
            // The request code matches the notification id, so each notification gets its own
            // click PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, nIntent, 0);

            // The icon is resolved by name at runtime. getIdentifier returns 0 when no app_icon
            // mipmap exists.
            int iconId = context.getResources().getIdentifier("app_icon", "mipmap", context.getPackageName());
            Notification.Builder builder = new Notification.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle((String) b.get("title"))
                    .setContentText((String) b.get("content"))
                    .setContentIntent(contentIntent)
                    .setSmallIcon(iconId)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setOngoing(false);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android 8.0 and later need a channel for posted notifications. Every notification
            // here uses one high-importance channel with a fixed id, which is set on the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("222", "channel_name", NotificationManager.IMPORTANCE_HIGH);
                nm.createNotificationChannel(channel);
                builder.setChannelId("222");
            }
            Notification notification = builder.getNotification();
            // Posting under an id that is already shown replaces that notification.
            nm.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
