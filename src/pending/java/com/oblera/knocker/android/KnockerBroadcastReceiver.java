/*
 * Handles three notification actions sent as broadcasts. Dismiss looks up a delivered notification
 * by its string id and dismisses it; snooze cancels the shown notification and schedules a delayed
 * broadcast back to this same receiver; displaysnoozed looks the notification up again and shows
 * it anew. The snoozed id is the only state carried from the snooze step to displaysnoozed, as an
 * intent extra. Null intents and other actions are ignored.
 */
package com.oblera.knocker.android;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import notifications.KnockerNotifications;

import java.util.concurrent.atomic.AtomicInteger;

import pi.NotificationIds;

import model.KnockerNotification;

import settings.KnockerDefaults;

public class KnockerBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "KnockerBroadcastReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.oblera.knocker.dismiss".equals(action)) {
                String knockerNotificationDismissedId = intent.getStringExtra("knocker_notification_dismissed_id");
                // Empty or missing ids are dropped silently; only an id that matches no stored
                // notification gets logged.
                if (!TextUtils.isEmpty(knockerNotificationDismissedId)) {
                    KnockerNotification knockerNotification = KnockerNotifications.find(context, knockerNotificationDismissedId);
                    // On a match the method returns at once, so the warning after this block is
                    // logged only for an id that matches nothing.
                    if (knockerNotification != null) {
                        KnockerNotifications.dismiss(knockerNotification);
                        return;
                    }
                    Log.w(TAG, String.format("Can't find the notification with id %s, make sure it is a valid notification id, and it has been delivered by Knocker", new Object[]{knockerNotificationDismissedId}));
                }
            } else if ("com.oblera.knocker.snooze".equals(action)) {
                if (intent.hasExtra("knocker_notification_id")) {
                    // The fallback 1 is never used, since hasExtra was checked first.
                    int notificationId = intent.getIntExtra("knocker_notification_id", 1);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    if (notificationManager != null) {
                        notificationManager.cancel(notificationId);
                    }
                }
                // Scheduling below runs whether or not a notification id was given to cancel;
                // snoozeTime is a delay in milliseconds added to elapsedRealtime, using the
                // default when the extra is absent.
                String knockerNotificationSnoozedId = intent.getStringExtra("knocker_notification_snoozed_id");
                long snoozeTime = intent.getLongExtra("knocker_notification_snoozed_time", KnockerDefaults.DEFAULT_SNOOZE_TIME);
                if (!TextUtils.isEmpty(knockerNotificationSnoozedId)) {
                    // The shared counter gives each snooze a fresh request code, so separate
                    // snoozes yield separate PendingIntents instead of one replacing another.
                    AtomicInteger notificationIdCounter = NotificationIds.counter;
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    Intent intent2 = new Intent(context, KnockerBroadcastReceiver.class);
                    intent2.setAction("com.oblera.knocker.displaysnoozed");
                    intent2.putExtra("knocker_notification_snoozed_id", knockerNotificationSnoozedId);
                    // The flags argument is 0 below API level 31 and a fixed flag bit from 31 on.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationIdCounter.incrementAndGet(), intent2, Build.VERSION.SDK_INT < 31 ? 0 : 67108864);
                    if (alarmManager != null) {
                        // If the AlarmManager is missing, the snooze is only logged and the
                        // notification never comes back.
                        alarmManager.set(2, SystemClock.elapsedRealtime() + snoozeTime, pendingIntent);
                    } else {
                        Log.e("e", "AlarmManager is null");
                    }
                }
            } else if ("com.oblera.knocker.displaysnoozed".equals(action)) {
                String knockerNotificationSnoozedId2 = intent.getStringExtra("knocker_notification_snoozed_id");
                if (!TextUtils.isEmpty(knockerNotificationSnoozedId2)) {
                    KnockerNotification knockerNotification2 = KnockerNotifications.find(context, knockerNotificationSnoozedId2);
                    if (knockerNotification2 != null) {
                        KnockerNotifications.redisplay(context, knockerNotification2, false);
                        return;
                    }
                    Log.w(TAG, String.format("Can't find the notification with id %s, make sure it is a valid notification id, and it has been delivered by Knocker", new Object[]{knockerNotificationSnoozedId2}));
                }
            }
        }
    }
}
