/*
 * Stand-in for the Google Mobile Ads SDK's handle of one ad request that R8 merged into the app's
 * app.geocode.DelegateHost (its load-result listener tells the handle's listener that the load
 * ended); the SDK ships it only under other obfuscated names.
 */
package app.ads

class AdRequestHandle(val listener: Listener?) {
    /** Told once the request's load has ended, whatever its result. */
    fun interface Listener {
        fun onCompleted()
    }
}
