/*
 * Runs the SignalAgent's subscribe, unsubscribe and analytics requests as Rx streams: the work
 * runs on the io scheduler and results are observed on the main thread. Token updates go straight
 * to the agent instead. Each result is logged under the class name. Unsuccessful states and stream
 * errors are reported to SignalConfig.signalStateListener when one is set. Rx subscriptions are
 * held in one CompositeDisposable so clear() can cancel pending requests. The unsubscribe path
 * also removes its own disposable when it ends and adjusts a timeout shared between calls.
 */
package com.oblera.hungary.signal

import com.oblera.hungary.signal.data.SignalAgent
import com.oblera.hungary.signal.data.SignalSendAnalyticsState
import com.oblera.hungary.signal.data.SignalSubscribeState
import com.oblera.hungary.signal.data.SignalUnsubscribeState
import com.oblera.hungary.signal.data.SuccessfulAnalyticsSendState
import com.oblera.hungary.signal.data.SuccessfulSubscribeState
import com.oblera.hungary.signal.data.SuccessfulUnsubscribeState
import com.oblera.hungary.signal.data.UnsuccessfulAnalyticsSendState
import com.oblera.hungary.signal.data.UnsuccessfulSubscribeState
import com.oblera.hungary.signal.data.UnsuccessfulUnsubscribeState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignalHandler @Inject constructor(private val signalAgent: SignalAgent) {
    /**
     * Seconds allowed for an unsubscribe call. It is read once when unsubscribeFromSignal builds
     * its chain, so a change made by one call's result only affects the next call.
     */
    var timeout = 3L
    /**
     * clear() disposes everything held here but leaves the container usable for later calls.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Unlike unsubscribe, there is no retry or timeout here; a stream error is logged and reported
     * exactly like an UnsuccessfulSubscribeState.
     */
    fun subscribeToSignal(accountToken: String, fcmToken: String) {
        val subscribe =
            signalAgent.sendSignalSubscribe(accountToken, fcmToken)
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe({ signalSubscribeState: SignalSubscribeState ->
                    if (signalSubscribeState is SuccessfulSubscribeState) {
                        Timber.tag(javaClass.simpleName).i(SuccessfulSubscribeState::class.java.simpleName)
                    } else if (signalSubscribeState is UnsuccessfulSubscribeState) {
                        Timber.tag(javaClass.simpleName).i(UnsuccessfulSubscribeState::class.java.simpleName)
                        SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulSubscribeState)
                    }
                }) {
                    Timber.tag(javaClass.simpleName).i(UnsuccessfulSubscribeState::class.java.simpleName)
                    SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulSubscribeState)
                }
        compositeDisposable.add(subscribe)
    }

    /**
     * The timeout sits below retry(3), so it bounds all attempts together, and a timeout error is
     * not retried.
     */
    fun unsubscribeFromSignal(l: Long, fcmToken: String) {
        var subscribe: Disposable? = null
        // Declared before assignment so that doAfterTerminate can refer to this same disposable;
        // delete removes it from the composite without disposing it.
        subscribe =
            signalAgent.sendSignalUnsubscribe(l, fcmToken)
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .retry(3L)
                .timeout(timeout, TimeUnit.SECONDS)
                .doAfterTerminate { subscribe?.let { compositeDisposable.delete(it) } }
                .subscribe({ signalUnsubscribeState: SignalUnsubscribeState ->
                    timeout = 3L
                    // The timeout has already been reset to 3 above, even for an
                    // UnsuccessfulUnsubscribeState, so only stream errors step it up.
                    if (signalUnsubscribeState is SuccessfulUnsubscribeState) {
                        Timber.tag(javaClass.simpleName).i(SuccessfulUnsubscribeState::class.java.simpleName)
                    } else if (signalUnsubscribeState is UnsuccessfulUnsubscribeState) {
                        Timber.tag(javaClass.simpleName).i(UnsuccessfulUnsubscribeState::class.java.simpleName)
                        SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulUnsubscribeState)
                    }
                }) {
                    // Step the timeout up 3 -> 5 -> 10 seconds and report the failure once it reaches 10
                    timeout = when (timeout) {
                        // Example: a first error at 3 moves to 5, a second moves to 10 and
                        // reports, and a third wraps back to 3 silently. Any other value set from
                        // outside also maps to 3.
                        3L -> {
                            5L
                        }
                        5L -> {
                            10L
                        }
                        else -> {
                            3L
                        }
                    }
                    // Errors that move the timeout to 5 or back to 3 are neither logged nor
                    // reported.
                    if (timeout == 10L) {
                        Timber.tag(javaClass.simpleName).i(UnsuccessfulUnsubscribeState::class.java.simpleName)
                        SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulUnsubscribeState)
                    }
                }

        compositeDisposable.add(subscribe)
    }

    /**
     * Follows the same pattern as subscribe. The when has no else branch, so any other state is
     * ignored.
     */
    fun sendAnalyticsToSignal(signalEvent: Map<String, String>) {
        val subscribe = signalAgent.sendSignalAnalyticsEvent(signalEvent)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ signalSendAnalyticsState: SignalSendAnalyticsState ->
                when (signalSendAnalyticsState) {
                    is SuccessfulAnalyticsSendState -> {
                        Timber.tag(javaClass.simpleName).i(SuccessfulAnalyticsSendState::class.java.simpleName)
                    }
                    is UnsuccessfulAnalyticsSendState -> {
                        Timber.tag(javaClass.simpleName).i(UnsuccessfulAnalyticsSendState::class.java.simpleName)
                        SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulAnalyticsSendState)
                    }
                }
            }
        ) {
            Timber.tag(javaClass.simpleName).i(UnsuccessfulAnalyticsSendState::class.java.simpleName)
            SignalConfig.signalStateListener?.reportFailedState(UnsuccessfulAnalyticsSendState)
        }
        compositeDisposable.add(subscribe)
    }

    /**
     * Called directly on the caller's thread and kept outside the composite, so clear() has no
     * effect on it.
     */
    fun sendNewTokenToServer(token: String?) {
        signalAgent.sendTokenToServer(token)
    }

    /**
     * Disposed requests never reach their callbacks, so no failure is reported for them.
     */
    fun clear() {
        compositeDisposable.clear()
    }

    companion object

}
