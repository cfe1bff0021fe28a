package switches

import timber.log.Timber

/** The drawer's fallback for a menu item it has no screen for: logged, under the tag set just before. */
object SwitchListener {
    @JvmStatic
    fun onUnhandledItem() = Timber.w("Unhandled navigation item")
}
