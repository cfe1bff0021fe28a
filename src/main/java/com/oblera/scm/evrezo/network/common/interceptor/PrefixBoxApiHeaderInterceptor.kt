/*
 * Adds the Ocp-Apim-Subscription-Key header to each request. The prefixBoxSubscriptionKey is read
 * from the environment config on every call.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import app.config2.ApiEndpoints
import app.config2.MockServerDetector
import okhttp3.Interceptor
import okhttp3.Response

class PrefixBoxApiHeaderInterceptor(val environmentConfig: MockServerDetector) :
    Interceptor {

    private val API_PARAMETER_KEY: String = "Ocp-Apim-Subscription-Key"

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader(API_PARAMETER_KEY, (environmentConfig as ApiEndpoints).prefixBoxSubscriptionKey)
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
