package com.oblera.scm.evrezo.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The older chat screens' notification helper: the message notification the older push displayer
 * shows (id 1, `AndroidNotificationDisplayer`) is taken down once its discussions are on screen.
 */
object NotificationUtil {

    private const val MESSAGE_NOTIFICATION_ID = 1

    @JvmStatic
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(MESSAGE_NOTIFICATION_ID)
    }
}
