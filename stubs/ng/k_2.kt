/*
 * Stand-in for the Google Mobile Ads SDK's singleton under its obfuscated name (the SDK is not served;
 * ad services are not rebuilt): C is the instance, h its error reporter; d(tag, error) writes the
 * error to the log.
 */
package ng

import android.util.Log

class k_2 private constructor() {
    @JvmField
    val h = ErrorReporter()

    class ErrorReporter {
        fun d(tag: String, error: Throwable) {
            Log.w("Ads", tag, error)
        }
    }

    companion object {
        @JvmField
        val C = k_2()
    }
}
