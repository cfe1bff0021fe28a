/*
 * Stand-in for the Mobile Ads SDK's log (the SDK is not served and ships it only under another
 * obfuscated name): app.dispatch3.Delegate kind 17, the SDK's URL loader error listener, logs
 * through it.
 */
package adlog

import android.util.Log

object AdLog {
    fun error(message: String) {
        Log.e("Ads", message)
    }
}
