package com.oblera.hungary.signal

import com.oblera.hungary.signal.errorhandling.SignalStateListener

/*
 * Manage Signal's interaction with the app
 *
 * @property notificationReceiver Handles the received notification
 *
 * @property isTestSignal Flag to use test notification
 * */
object SignalConfig {
    var isTestSignal = false
    /**
     * Must be set before the first message arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationReceiver: NotificationReceiver
    var signalStateListener: SignalStateListener? = null
    var token: String? = null
    /**
     * Empty when the last message carried no notification_id.
     */
    var notificationId: String = ""
    var currentAppVersion: String = ""
}
