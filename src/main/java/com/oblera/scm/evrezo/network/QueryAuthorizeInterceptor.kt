/*
 * Applies the parent's 401 retry rules but puts the refreshed token into the URL query string,
 * under the same key, instead of into a header. Only reauthorizeIfNeeded is overridden. The
 * parent's intercept calls it, so the first attempt goes out exactly as the caller built it.
 */
package com.oblera.scm.evrezo.network

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Same retry rules as the parent, but sends the token as a URL query parameter.
 */
class QueryAuthorizeInterceptor : AuthorizeInterceptor() {

    /**
     * There is no default for errorCounter here, but the override inherits the parent's default,
     * so intercept still starts it at 0.
     */
    override fun reauthorizeIfNeeded(request: Request, chain: Interceptor.Chain, oldResponse: Response, errorCounter: Int): Response {
        var response = oldResponse
        try {
            if (isUnauthorized(response) && errorCounter < 2) {
                val account = M.getAccountManager().reauthentication().blockingFirst()
                if (account != null) {
                    // setQueryParameter replaces any existing values for the key, so the URL
                    // carries one token parameter.
                    val url = request.url.newBuilder()
                            .setQueryParameter(tokenKey, M.getAccountManager().token)
                            .build()

                    val newRequest = request.newBuilder().url(url).build()
                    response.close()
                    val newResponse = chain.proceed(newRequest)
                    // The original request is passed, so each retry sets the parameter again on
                    // its URL.
                    return reauthorizeIfNeeded(request, chain, newResponse, errorCounter + 1)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlyticsUtil.recordException(e)
        }

        return response
    }
}
