/*
 * Sets an HTTP Basic Authorization header on every request from the configured user and password.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import app.config2.ApiEndpoints
import app.config2.MockServerDetector
import okhttp3.Credentials
import okhttp3.Interceptor

class TestEvrezoBasicAuthInterceptor(environmentConfig: MockServerDetector) : Interceptor {

    /**
     * Computed once at construction, so later config changes are not seen. The cast needs the
     * config to be an ApiEndpoints.
     */
    private val credentials: String = Credentials.basic((environmentConfig as ApiEndpoints).basicAuthUser, environmentConfig.basicAuthPassword)

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request().newBuilder()
            .header("Authorization", credentials)
            .build()
        return chain.proceed(request)
    }
}
