package com.oblera.hungary.signal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.d_2

/**
 * Missing from the first commit (its `_MembersInjector` is there): the receiver of a push
 * notification's delete intent (`app.notification.NotificationHelper`), which tells Signal that the
 * user dismissed the last notification.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    lateinit var signalHandler: SignalHandler

    override fun onReceive(context: Context, intent: Intent) {
        signalHandler.sendAnalyticsToSignal(hashMapOf("id" to d_2.d.orEmpty(), "flag" to "dismissed"))
    }
}
