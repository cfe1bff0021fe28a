package bi0

import android.util.Log

/**
 * The logger the image-download monitor reports a failed sample to.
 */
object LogHolder {

    @JvmField
    val logger = Logger()

    class Logger {
        fun logError() {
            Log.e("RollingRatioMonitor", "Could not record an image download sample")
        }
    }
}
