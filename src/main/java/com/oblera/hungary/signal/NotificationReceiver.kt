/*
 * Callback contract; SignalMessagingService passes each received RemoteMessage to it through
 * SignalConfig.
 */
package com.oblera.hungary.signal

import com.google.firebase.messaging.RemoteMessage

interface NotificationReceiver {
    fun handle(remoteMessage: RemoteMessage)
}
