package com.oblera.scm.evrezo.network

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class AuthorizeInterceptor : Interceptor {
    protected val tokenKey: String = "account_token"
    private val unauthorizedCode: Int = 401
    private var errorCounter = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val response = chain.proceed(request)
        return reauthorizeIfNeeded(request, chain, response)
    }

    protected fun isUnauthorized(response: Response): Boolean = response.code == unauthorizedCode

    open fun reauthorizeIfNeeded(request: Request, chain: Interceptor.Chain, oldResponse: Response): Response {
        var response = oldResponse
        try {
            // Allows at most two reauthentications in a row. A further 401 is returned as is and
            // resets the counter, as does any other status.
            if (isUnauthorized(response) && errorCounter < 2) {
                errorCounter++

                val account = M.getAccountManager().reauthentication().blockingFirst()
                if (account != null) {
                    val newRequest = request.newBuilder().apply {
                        // Removed before adding so the retried request carries exactly one token
                        // header.
                        removeHeader(tokenKey)
                        addHeader(tokenKey, M.getAccountManager().token)
                    }.build()

                    response.close()
                    val newResponse = chain.proceed(newRequest)

                    // Recurses with the original request, so a retry rebuilds from it rather than
                    // from the last attempt.
                    return reauthorizeIfNeeded(request, chain, newResponse)
                } else {
                    errorCounter = 0
                }
            } else {
                errorCounter = 0
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsUtil.recordException(e)
            errorCounter = 0
        }

        return response
    }
}
