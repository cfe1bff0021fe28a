/*
 * Builds a NetworkFetcher for data whose scheme is http or https and returns null for any other
 * scheme. The call factory and the s2_2(27) fallback are wrapped once per factory and shared by
 * every fetcher it creates, while the m20.h_2 value over the image loader is made per call. One
 * connectivity checker per factory is built from the first request's context and reused after
 * that.
 */
package app.chat2

import android.content.Context

import e9.y_2

import app.ui.compose3.s2_2

import yk.t1_2

class NetworkFetcherFactory(
    callFactory: () -> Any?,
) : j9.f_2 {

    val callFactory = t1_2.n(callFactory)

    val fallbackFactory = t1_2.n(s2_2(27))

    /**
     * b holds the initializer and c holds the result; c starts as the marker p9.b_2.a, which later
     * code compares by identity.
     */
    val connectivityHolder = f8.l_2().also {
        it.b = ConnectivityCheckerFactory
        it.c = p9.b_2.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(
        data: Any,
        options: s9.n_2,
        imageLoader: e9.s_2
    ): j9.g_2? {
        val uri = data as y_2
        // The comparison is exact and case-sensitive, so a scheme of "HTTP" also yields null.
        if (uri.c != "http" && uri.c != "https") return null
        val url = uri.a
        val diskCacheLazy = t1_2.n(m20.h_2(8, imageLoader))
        val holder = connectivityHolder
        val context: Context = options.a
        // The connectivity checker is created once, on first use
        var connectivityChecker = holder.c
        val uninitialized = p9.b_2.a
        if (connectivityChecker === uninitialized) {
            // The second read of holder.c inside the lock means that two threads which both saw
            // the marker run the initializer only once; clearing b afterwards releases the
            // initializer after its result is stored.
            synchronized(holder) {
                connectivityChecker = holder.c
                if (connectivityChecker === uninitialized) {
                    val initializer = holder.b as ((Context) -> Any?)?
                    connectivityChecker = initializer!!.invoke(context)
                    holder.c = connectivityChecker
                    holder.b = null
                }
            }
        }
        return NetworkFetcher(
            url,
            options,
            callFactory,
            diskCacheLazy,
            fallbackFactory,
            connectivityChecker as ConnectivityChecker
        )
    }

}
