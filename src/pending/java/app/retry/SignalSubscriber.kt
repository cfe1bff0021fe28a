package app.retry

import app.config2.MockServerDetector
import app.forms.ErrorLogger
import app.notification.NotificationDisplayerHolder
import disposal.CompositeDisposable
import mainthread.AndroidSchedulers
import schedulers.Schedulers
import signal.SignalAgent
import signal.SignalClient

/**
 * Handles Signal communication.
 */
class SignalSubscriber(
    val environmentConfig: MockServerDetector,
    val notificationReceiver: NotificationDisplayerHolder,
    val signalAgent: SignalAgent,
    errorLogger: ErrorLogger?,
) {
    /**
     * Holds every subscription started by both calls.
     */
    val disposables = CompositeDisposable()
    /**
     * Reset to 3 after any completed call and doubled on each error. For example, two failures in
     * a row give 3, then 6, then 12.
     */
    var retryDelay: Long = 3

    fun postSignals(signals: Map<String, Any>?) {
        val signalSubscription = signalAgent.client.api.enqueue(signals)
            .map { response -> response.isSuccessful }
            .subscribeOn(Schedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The mapped success flag is ignored, so a response that reports failure still
                    // resets the delay.
                    retryDelay = 3
                },
                {
                    retryDelay *= 2
                },
            )

        disposables.add(signalSubscription)
    }

    fun registerDevice(
        accountToken: String,
        fcmToken: String,
    ) {
        val signalSubscription = signalAgent.client.api.registerDevice(
            accountToken,
            SignalClient.createDeviceRequest(fcmToken, true, null),
            com.bumptech.glide.d_2.e,
        )
            .map { response -> response.isSuccessful }
            .subscribeOn(Schedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    retryDelay = 3
                },
                {
                    retryDelay *= 2
                },
            )

        disposables.add(signalSubscription)
    }
}
