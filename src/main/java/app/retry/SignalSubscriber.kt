package app.retry

import android.content.Context
import app.config2.MockServerDetector
import app.forms.ErrorLogger
import app.notification.NotificationDisplayerHolder
import com.bumptech.glide.d_2
import com.oblera.hungary.signal.SignalConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.signal.SignalRepository as SignalAgent
import app.signal.SignalDataSource as SignalClient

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
        val signalSubscription = signalAgent.client.api.setMetrics(signals as Map<String, String>)
            .map { response -> response.isSuccessful }
            .subscribeOn(Schedulers.io())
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
        val signalSubscription = signalAgent.client.api.subscribe(
            accountToken,
            SignalClient.createDeviceRequest(fcmToken, true, null),
            SignalConfig.currentAppVersion,
        )
            .map { response -> response.isSuccessful }
            .subscribeOn(Schedulers.io())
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

    /**
     * Missing from the first commit (the push service's onNewToken calls it): keeps the new push
     * token and registers it for the signed-in account, as the start's LoginStateListener does with
     * the token it fetches.
     */
    fun onNewToken(token: String, context: Context) {
        d_2.c = token
        val accountToken = notificationReceiver.authGateway?.getAuthToken()
        if (notificationReceiver.accountProvider.isLoggedIn() && accountToken != null) {
            registerDevice(accountToken, token)
        }
    }

    /**
     * Missing from the first commit (LogoutUseCase calls it on logout): stops the signals of this
     * device's push token for the account, as the older SignalHandler.unsubscribeFromSignal does.
     * Without a stored push token there is nothing to unsubscribe.
     */
    fun unsubscribeFromFirebase(accountId: String) {
        val fcmToken = d_2.c ?: return
        val signalSubscription = signalAgent.client.api.unsubscribe(
            SignalClient.createDeviceRequest(fcmToken, false, accountId.toLongOrNull()),
        )
            .map { response -> response.isSuccessful }
            .subscribeOn(Schedulers.io())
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
