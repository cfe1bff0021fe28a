/*
 * Reacts to dismissed notifications for each parcelled NotificationMessage. It clears that
 * message's conversation through the cleaner, sends a DismissNotificationCommand and cancels the
 * matching system notification. Work happens only when the action contains the dismiss action
 * string and isMessagingEnabled returns true for the context.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.internal.measurement.i3_2

import command.DismissNotificationCommand

import logging.ErrorReporter
import logging.LogHolder

import model.NotificationMessage

import notifications.NotificationHelper

import utils.isMessagingEnabled

/**
 * receiver to handle an action then the notification is dismissed.
 */
public class NotificationDismissedBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        val action = intent.action
        // A null, empty or non-matching action, or disabled messaging, makes the receiver do
        // nothing.
        if (action != null && action.isNotEmpty() &&
            action.contains("com.fenlelia.messaging.getUi.utils.DismissAction") && isMessagingEnabled(
                context
            )
        ) {
            val messages =
                intent.getParcelableArrayListExtra<NotificationMessage>("com.fenlelia.messaging.getUi.utils.key_notification")
            // A missing or empty list returns before any provider lookup.
            if (!messages.isNullOrEmpty()) {
                val provider = i3_2.e()
                val cleaner = provider.provideNotificationCleaner(context)
                val notificationSender = provider.notificationSender
                for (message in messages) {
                    cleaner.clear(context, message.conversationId)
                    notificationSender.send(DismissNotificationCommand(message.conversationId))
                    // An IllegalStateException while looking up or cancelling one notification is
                    // logged and reported, and the loop continues with the next message.
                    try {
                        val notification =
                            NotificationHelper.getNotification(context, message.notificationId)
                        notification?.let {
                            NotificationHelper.cancel(it)
                        }
                    } catch (e: IllegalStateException) {
                        LogHolder.logger.log("MESSAGING_TAG")
                        ErrorReporter.report()
                    }
                }
            }
        }
    }
}
