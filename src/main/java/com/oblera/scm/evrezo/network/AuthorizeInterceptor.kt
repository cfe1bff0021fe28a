/*
 * Sends each request, and when the server answers 401 it waits for the account manager to
 * reauthenticate. It then resends a copy of the original request with the token header replaced
 * and checks the new response the same way. The retry count travels as a parameter rather than as
 * a field, so each intercepted call keeps its own count. tokenKey and isUnauthorized are protected
 * so a subclass can change only how the token is attached.
 */
package com.oblera.scm.evrezo.network

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class AuthorizeInterceptor : Interceptor {
    protected val tokenKey: String = "account_token"
    private val unauthorizedCode: Int = 401

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val response = chain.proceed(request)
        return reauthorizeIfNeeded(request, chain, response)
    }

    protected fun isUnauthorized(response: Response): Boolean = response.code == unauthorizedCode

    /**
     * errorCounter is the number of retries already made, and intercept starts it at 0. Example:
     * 401 → retry (1) → 401 → retry (2) → 401, which is returned because 2 < 2 fails.
     */
    open fun reauthorizeIfNeeded(request: Request, chain: Interceptor.Chain, oldResponse: Response, errorCounter: Int = 0): Response {
        var response = oldResponse
        try {
            // Allows at most two reauthentications in a row, counted per call (concurrent calls
            // share this interceptor). A further 401 is returned as is.
            if (isUnauthorized(response) && errorCounter < 2) {
                // blockingFirst blocks the OkHttp thread until reauthentication emits. An error
                // from it lands in the catch, and the 401 response is returned.
                val account = M.getAccountManager().reauthentication().blockingFirst()
                if (account != null) {
                    val newRequest = request.newBuilder().apply {
                        // The header is removed before it is added, so the request carries one
                        // token header rather than both the old and the new one.
                        removeHeader(tokenKey)
                        addHeader(tokenKey, M.getAccountManager().token)
                    }.build()

                    // The earlier response is closed before proceeding again, so its body and
                    // connection are released.
                    response.close()
                    val newResponse = chain.proceed(newRequest)

                    // The original request is passed, so each retry rebuilds from it.
                    return reauthorizeIfNeeded(request, chain, newResponse, errorCounter + 1)
                }
            }
        } catch (e: Exception) {
            // Failures are only recorded, and the latest response is returned.
            FirebaseCrashlyticsUtil.recordException(e)
        }

        return response
    }
}
