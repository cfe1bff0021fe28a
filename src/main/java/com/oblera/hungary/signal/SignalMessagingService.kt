/*
 * Plain class that injects a SignalHandler from a newly built Dagger component in init. It then
 * routes token updates and incoming messages through that handler and SignalConfig.
 */
package com.oblera.hungary.signal

import com.google.firebase.messaging.RemoteMessage
import com.oblera.hungary.signal.di.DaggerSignalComponent
import javax.inject.Inject

class SignalMessagingService {

    @Inject
    lateinit var signalHandler: SignalHandler

    init {
        DaggerSignalComponent.builder().build().inject(this)
    }

    fun onNewToken(token: String?) {
        signalHandler.sendNewTokenToServer(token)
        SignalConfig.token = token
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing notification_id is stored as an empty string and still sent in the received
        // event.
        SignalConfig.notificationId = remoteMessage.data["notification_id"] ?: ""
        signalHandler.sendAnalyticsToSignal(hashMapOf("id" to SignalConfig.notificationId, "flag" to "received"))

        // notificationReceiver is lateinit, so it must be assigned before the first message
        // arrives, or this throws.
        SignalConfig.notificationReceiver.handle(remoteMessage)
    }
}
