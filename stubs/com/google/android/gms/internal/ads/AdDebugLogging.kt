/*
 * Stand-in for internals of the Google Mobile Ads SDK (not served; ad services are not rebuilt) that
 * R8 merged into the app's app.chat.compose6.ChatComposeUtils.updateAdDebugLogging by their
 * obfuscated names: yl_2 the flag that turns the update on, xw_2 the debug log updater, gx_2 the
 * future helper that logs a failed update. The stand-in SDK has no server to ask, so the flag is
 * off and the update ends at once.
 */
package com.google.android.gms.internal.ads

import adsdebug.AdsLogger
import android.content.Context
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** One of the SDK's flags; r() reads its value. */
class yl_2 private constructor(private val value: Any) {
    fun r(): Any = value

    companion object {
        /** Whether the ad debug logging enablement is updated at start (off in the stand-in). */
        @JvmField
        val a = yl_2(false)
    }
}

/** The SDK's ad debug log updater for [context]: O0() starts the update and returns its future. */
class xw_2(private val context: Context) {
    fun O0(): Future<*> = CompletableFuture.completedFuture(null)
}

/** The SDK's future helpers: m(future, tag) logs the future's failure under [tag]. */
object gx_2 {
    @JvmStatic
    fun m(future: Future<*>, tag: String) {
        if (future.isDone) {
            try {
                future.get()
            } catch (e: ExecutionException) {
                AdsLogger.logWithError(tag, e.cause ?: e)
            }
        }
    }
}
