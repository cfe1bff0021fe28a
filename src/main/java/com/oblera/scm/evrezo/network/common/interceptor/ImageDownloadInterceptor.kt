/*
 * Times each image download and records the elapsed milliseconds with the content-length header in
 * RollingRatioMonitor. On a socket timeout it adds a zero sample under the monitor's lock and
 * rethrows the exception, so timeouts still count in the rolling data.
 */
package com.oblera.scm.evrezo.network.common.interceptor

import java.math.BigDecimal
import java.net.SocketTimeoutException
import bi0.LogHolder
import okhttp3.Interceptor
import ratio.RollingRatioMonitor

class ImageDownloadInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        try {
            val start = System.currentTimeMillis()
            val response = chain.proceed(chain.request())
            RollingRatioMonitor.recordRatio(
                System.currentTimeMillis() - start,
                getContentLength(response)
            )
            return response
        } catch (socketTimeoutException: SocketTimeoutException) {
                try {
                    synchronized(RollingRatioMonitor.lock) { RollingRatioMonitor.addSample(BigDecimal.ZERO) }
                } catch (e: Exception) {
                    LogHolder.logger.logError()
                }
            throw socketTimeoutException
        }
    }

    /**
     * A missing or non-numeric content-length header is recorded as 0.
     */
    private fun getContentLength(response: okhttp3.Response): Long =
        response.header("content-length")?.toLongOrNull() ?: 0
}
