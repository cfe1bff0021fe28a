package diagnostics

import timber.log.Timber

/**
 * R8's outline of the image targets' failure log (app.imageloader.BitmapImageTarget; the first commit
 * lacks it): one info line on the Timber tag the caller set just before.
 */
object LogHelper {
    @JvmStatic
    fun info() {
        Timber.i("Bitmap failed to load")
    }
}
