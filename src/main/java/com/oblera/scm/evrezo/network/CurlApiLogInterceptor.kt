/*
 * Prints each outgoing request as a curl command line to standard output, then sends it unchanged
 * and returns the server's response untouched. The parts are joined in this order: method, headers
 * as -H options, URL, and the body as a -d argument when there is one.
 */
package com.oblera.scm.evrezo.network

import java.nio.charset.Charset

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class CurlApiLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        var log = "$ curl -i -X ${request.method} "
        log += if (request.headers.size > 0) getHeaders(request.headers) else ""
        log += request.url.toString()
        // The body text is placed inside single quotes as read.
        log += if (request.body != null) " -d '" + getDataBody(request.body!!) + "'" else ""

        println(log)
        val response = chain.proceed(request)

        return response
    }

    private fun getDataBody(body: RequestBody): String {
        val buffer = Buffer()
        // The body is written into an in-memory buffer so its text can be read.
        body.writeTo(buffer)

        var charset: Charset = UTF8
        val contentType = body.contentType()
        if (contentType != null) {
            // charset(UTF8) falls back to UTF-8 when the content type names no charset. Together
            // with the default above, this covers both a missing content type and a missing
            // charset.
            charset = contentType.charset(UTF8)!!
        }

        var string = ""
        string += buffer.readString(charset)

        return string
    }

    private fun getHeaders(headers: Headers): String {
        val builder = StringBuilder()
        for (key in headers.names()) {
            // names() yields each name once, and get returns the last value for that name. A
            // header sent several times therefore shows only its last value.
            builder.append("-H \"").append(key).append(": ").append(headers.get(key)).append("\" ")
        }
        // The trailing space keeps the URL separate from the last header.
        return "$builder "
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
    }
}
