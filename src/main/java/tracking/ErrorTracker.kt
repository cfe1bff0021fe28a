package tracking

import timber.log.Timber

/**
 * The error log the shipping flow's package-size step writes to when
 * a field's text-change stream fails (after logging.LogHolder's report of the step's id).
 */
object ErrorTracker {
    fun logError() = Timber.e("A field's text change stream failed")
}
