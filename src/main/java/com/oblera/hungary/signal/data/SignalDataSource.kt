/*
 * Wraps the Retrofit-generated SignalApi service and builds the map bodies for push-token
 * subscribe and unsubscribe. Subscribe sends domain, token and platform, and passes the account
 * token and SignalConfig.currentAppVersion as separate arguments. Unsubscribe leaves out platform
 * and adds the user id. Analytics events go through unchanged. Raw Response objects are returned,
 * so the caller reads the status.
 */
package com.oblera.hungary.signal.data

import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.signalapi.SignalApi
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response
import retrofit2.Retrofit

class SignalDataSource @Inject constructor(retrofit: Retrofit) {

    private val service = retrofit.create(SignalApi::class.java)

    fun subscribe(accountToken: String, fcmToken: String): Single<Response<Any>> = service.subscribeSignal(
        accountToken,
        buildRequestBody(fcmToken),
        SignalConfig.currentAppVersion)

    fun unsubscribe(userId: Long, fcmToken: String): Single<Response<Any>> = service.unsubscribeSignal(
        buildRequestBody(token = fcmToken, withPlatform = false, userId = userId))

    fun sendAnalyticsEvent(signalEvent: Map<String, String>): Single<Response<Any>> = service.sendAnalyticsEvent(signalEvent)

    /**
     * For example, buildRequestBody("t", false, 7) gives domain, token "t" and user_id 7, with no
     * platform. A null userId leaves user_id out.
     */
    private fun buildRequestBody(token: String, withPlatform: Boolean = true, userId: Long? = null) = HashMap<String, Any>().apply {
        put(DOMAIN, SIGNAL_DOMAIN)
        put(PUSH_TOKEN, token)
        if (withPlatform) {
            put(PLATFORM, ANDROID_PLATFORM)
        }
        userId?.let {
            put(USER_ID, it)
        }
    }

    companion object {
        private const val DOMAIN = "domain"
        private const val SIGNAL_DOMAIN = "evrezo_general"
        private const val PUSH_TOKEN = "token"
        private const val PLATFORM = "platform"
        private const val ANDROID_PLATFORM = "Android"
        private const val USER_ID = "user_id"
    }
}
