package com.oblera.scm.evrezo.network.common.interceptor

import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class CurlApiLogInterceptor : Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }

    /**
     * Get data send in the HTTP request.
     *
     * @param request HTTP request body
     * @return Data
     */
    private fun getDataBody(request: RequestBody): String {
        val body = Buffer()
        request.writeTo(body)
        var charset: Charset = UTF8
        val contentType = request.contentType()
        if (contentType != null) {
            // charset(UTF8) falls back to UTF8 when the content type names no charset, so the
            // result is never null here.
            charset = contentType.charset(UTF8)!!
        }
        return body.readString(charset)
    }

    /**
     * Get header define in the HTTP request
     *
     * @param requestHeaders HTTP request headers
     * @return Headers
     */
    private fun getHeaders(requestHeaders: Headers): String {
        val headersToReturn = StringBuilder()
        // Headers.get returns the last value, so a repeated header name yields one -H with that
        // value.
        for (key in requestHeaders.names()) {
            headersToReturn.append(
                StringBuilder().append("-H \"").append(key).append(": ")
                    .append(requestHeaders.get(key)).append("\" ").toString()
            )
        }

        return headersToReturn.toString() + " "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The curl command is assembled but not emitted anywhere
        var curlCmd =
            "$ curl -i -X " + request.method + " " +
                (if (request.headers.size > 0) getHeaders(request.headers) else "")
        val log = curlCmd + request.url
        val requestBody = request.body
        if (requestBody != null) {
            val data = getDataBody(requestBody)
            val dataLog = " -d '$data'"
        }
        // The request is forwarded unchanged.
        return chain.proceed(request)
    }
}
