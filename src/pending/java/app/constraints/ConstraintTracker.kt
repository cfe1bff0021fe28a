/*
 * Base for trackers that cache one observed value under a lock and, on each change, notify a
 * snapshot of the listeners on the main executor. Subclasses supply how the state is read and how
 * tracking starts and stops.
 */
package app.constraints

import android.content.Context
import app.dispatch2.ConstraintNotifier
import app.chat.dispatch.MainDispatchers

abstract class ConstraintTracker(
    context: Context,
    val taskExecutor: MainDispatchers
) {
    val appContext: Context = context.applicationContext
    private val lock = Any()
    val listeners = LinkedHashSet<Any>()
    var cachedValue: Any? = null

    fun setState(newValue: Any?) {
        synchronized(lock) {
            val currentValue = cachedValue
            // While the cache is null, every call counts as a change and notifies, even if the
            // same value repeats.
            if (currentValue == null || currentValue != newValue) {
                cachedValue = newValue
                val listenersToNotify = listeners.toList()
                taskExecutor.mainExecutor.execute(
                    ConstraintNotifier(6, listenersToNotify, this)
                )
                return
            }
        }
    }

    abstract fun readState(): Any
    abstract fun startTracking()
    abstract fun stopTracking()

}
