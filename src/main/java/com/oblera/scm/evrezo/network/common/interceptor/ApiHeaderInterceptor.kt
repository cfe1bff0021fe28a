/*
 * OkHttp interceptor that adds an api_key header with a fixed value to every request before
 * passing it on.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import app.config2.MockServerDetector
import okhttp3.Interceptor
import okhttp3.Response

class ApiHeaderInterceptor(val environmentConfig: MockServerDetector) : Interceptor {

    private val API_PARAMETER_KEY: String = "api_key"

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader(API_PARAMETER_KEY, "YOUR_API_KEY")
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
