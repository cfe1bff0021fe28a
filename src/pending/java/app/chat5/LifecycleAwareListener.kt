package app.chat5

import androidx.lifecycle.p_2
import l.j_2
import r50.m

/**
 * Delegates events to [newDelegate] only while the lifecycle of [lifecycleOwner] is at least in the
 * [p_2.STARTED] state.
 *
 * @param lifecycleOwner The owner whose lifecycle state is checked.
 * @param newDelegate The [EventListener2] instance that receives events only when the lifecycle of the [lifecycleOwner]
 * is at least in the [p_2.STARTED] state.
 */
internal class LifecycleAwareListener(
    private val lifecycleOwner: j_2,
    private val newDelegate: EventListener2,
) : EventListener2 {

    override fun onEvent(event: m) {
        // Only STARTED or later states pass; events that arrive below STARTED are dropped, not
        // queued.
        if (lifecycleOwner.lifecycle.b().compareTo(p_2.STARTED) >= 0) {
            newDelegate.onEvent(event)
        }
    }
}
