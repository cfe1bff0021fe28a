/*
 * Hands out one shared FirebaseAnalytics instance, built on first access from the default
 * FirebaseApp's application context.
 */
package app.analytics

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHolder {

    @Volatile
    private var analytics: FirebaseAnalytics? = null

    private val lock = Any()

    val firebaseAnalytics: FirebaseAnalytics
        get() {
            // Double-checked locking. The first null check skips the lock once the instance
            // exists, the second stops two racing threads from both creating it, and @Volatile
            // makes the stored value visible to other threads.
            if (analytics == null) {
                synchronized(lock) {
                    if (analytics == null) {
                        analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                    }
                }
            }
            return analytics!!
        }
}
