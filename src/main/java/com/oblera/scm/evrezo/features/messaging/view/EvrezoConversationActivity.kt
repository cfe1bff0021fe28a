/*
 * Gets a MessagingManager by Hilt injection and, on every resume, cancels the notifications
 * recorded for the conversation named in the launch intent.
 */
package com.oblera.scm.evrezo.features.messaging.view

import android.app.NotificationManager
import android.content.Context


import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import messaging.MessagingManager

@AndroidEntryPoint
class EvrezoConversationActivity : Hilt_EvrezoConversationActivity() {

    @Inject
    lateinit var messagingManager: MessagingManager

    override fun onResume() {
        super.onResume()
        // Dismiss any notifications still shown for the opened conversation
        intent?.getStringExtra("CONVERSATION_ID")?.let {
            // The safe cast gives null instead of throwing, and then each cancel call is skipped,
            // although the ids are still removed.
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // remove returns the stored ids and drops the entry, so a later resume finds nothing;
            // an unknown conversation id cancels nothing.
            messagingManager.notificationIds.remove(it)?.forEach { notificationId ->
                notificationManager?.cancel(notificationId)
            }
        }
    }
}
