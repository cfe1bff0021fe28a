/*
 * Maps raw HTTP responses from SignalDataSource to sealed result states for subscribe, unsubscribe
 * and analytics calls. Each send method forwards its arguments to the matching data-source call
 * and checks only the status code. Network failures skip the map and reach subscribers as Single
 * errors.
 */
package com.oblera.hungary.signal.data

import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber

class SignalAgent @Inject constructor(
    private val signalDataSource: SignalDataSource
) {

    private var token: String = "EMPTY_TOKEN"

    fun sendTokenToServer(newToken: String?) {
        token = newToken ?: "EMPTY_TOKEN"
        Timber.tag(SignalAgent::class.java.simpleName).d("sendTokenToServer $newToken")
    }

    fun sendSignalSubscribe(accountToken: String, fcmToken: String): Single<SignalSubscribeState> = signalDataSource.subscribe(accountToken, fcmToken)
        .map {
            // Only exactly 200 counts as success, so a 201 or 204 reply still yields
            // UnsuccessfulSubscribeState.
            when (it.code()) {
                OK ->  SuccessfulSubscribeState
                else -> UnsuccessfulSubscribeState
            }
        }

    fun sendSignalUnsubscribe(userId: Long, fcmToken: String): Single<SignalUnsubscribeState> = signalDataSource.unsubscribe(userId, fcmToken)
        .map {
            when (it.code()) {
                OK -> SuccessfulUnsubscribeState
                else -> UnsuccessfulUnsubscribeState

            }
        }

    fun sendSignalAnalyticsEvent(signalEvent:  Map<String, String>): Single<SignalSendAnalyticsState> = signalDataSource.sendAnalyticsEvent(signalEvent)
        .map {
        when (it.code()) {
            OK -> SuccessfulAnalyticsSendState
            else -> UnsuccessfulAnalyticsSendState
        }

    }

    companion object {
        /**
         * The unsubscribe and analytics mappings use this same test.
         */
        private const val OK = 200
    }
}
