package com.oblera.scm.evrezo.network

import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Same retry rules as the parent, but sends the token as a URL query parameter. It keeps its own
 * counter because the parent's is private.
 */
class QueryAuthorizeInterceptor : AuthorizeInterceptor() {
    private var errorCounter = 0

    override fun reauthorizeIfNeeded(request: Request, chain: Interceptor.Chain, oldResponse: Response): Response {
        var response = oldResponse
        try {
            if (isUnauthorized(response) && errorCounter < 2) {
                errorCounter++

                val account = M.getAccountManager().reauthentication().blockingFirst()
                if (account != null) {
                    // setQueryParameter replaces any existing token value instead of adding a
                    // second one.
                    val url = request.url.newBuilder()
                            .setQueryParameter(tokenKey, M.getAccountManager().token)
                            .build()

                    val newRequest = request.newBuilder().url(url).build()
                    response.close()
                    val newResponse = chain.proceed(newRequest)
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
