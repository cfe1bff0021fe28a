package com.oblera.scm.evrezo.features.pushnotification

import app.notification.NotificationDisplayerHolder
import app.retry.SignalSubscriber
import app.signal.SignalDataSource
import com.bumptech.glide.d_2
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Removes this device's Signal registration for a push token (the
 * push service calls it when a push targets another account). By default it posts through the
 * graph's Signal agent, reached through the push holder ([d_2.b]).
 */
class IdReconciliationManager(
    private val subscriber: SignalSubscriber = (d_2.b as NotificationDisplayerHolder).notificationDisplayer.signalHandler,
) {
    /** True when Signal answered the unsubscribe with a success; false on any other answer or error. */
    suspend fun removeDevice(pushToken: String): Boolean = suspendCoroutine { continuation ->
        subscriber.signalAgent.client.api.unsubscribe(SignalDataSource.createDeviceRequest(pushToken, false, null))
            .subscribeOn(Schedulers.io())
            .subscribe({ continuation.resume(it.isSuccessful) }, { continuation.resume(false) })
    }
}
