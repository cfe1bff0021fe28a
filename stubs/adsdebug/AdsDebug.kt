/*
 * Stand-in for two internals of the Google Mobile Ads SDK (not served; ad services are not rebuilt)
 * that the app's app.chat.compose6.ChatComposeUtils.updateAdDebugLogging names adsdebug.*: the SDK's
 * log (tag "Ads") and its ad debug logging state.
 */
package adsdebug

import android.util.Log

object AdsLogger {
    private const val TAG = "Ads"

    @JvmStatic
    fun logMessage(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logWithError(message: String, error: Throwable) {
        Log.w(TAG, message, error)
    }
}

/** Whether ad debug logging is on; read and written under [lock]. */
object DebugLogState {
    @JvmField
    val lock = Any()

    @JvmField
    var isEnabled = false
}
