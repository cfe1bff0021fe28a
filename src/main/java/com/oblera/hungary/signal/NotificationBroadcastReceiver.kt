package com.oblera.hungary.signal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.d_2
import com.oblera.hungary.signal.di.DaggerSignalComponent

/**
 * Missing from the first commit (its `_MembersInjector` is there): the receiver of a push
 * notification's delete intent (`app.notification.NotificationHelper`, and the older path's
 * `AndroidNotificationDisplayer`), which tells Signal that the user dismissed the last notification.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    lateinit var signalHandler: SignalHandler

    init {
        // As the library's SignalMessagingService does: the push library's component fills the handler.
        DaggerSignalComponent.builder().build().inject(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The older path's delete intent names its notification (SignalConfig.notificationId); the current
        // path's names none, and its last notification's id is d_2.d.
        val id = intent.getStringExtra("id") ?: d_2.d.orEmpty()
        signalHandler.sendAnalyticsToSignal(hashMapOf("id" to id, "flag" to "dismissed"))
    }
}
