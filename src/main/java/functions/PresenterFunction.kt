package functions

import timber.log.Timber

/**
 * R8's merged error lambda of a presenter (kind 10: the ad page's order info). A failed order
 * info leaves the page as it is without the order part; the error is logged.
 */
class PresenterFunction(@JvmField val kind: Int, @JvmField val presenter: Any?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
