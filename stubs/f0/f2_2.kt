/*
 * Stand-in for the chat SDK's R8-merged suspend block `f0.f2_2` (no registry serves the SDK) that
 * app.tasks.BackgroundJob's kind 14 launches once a second: kind 1 hands the elapsed recording time
 * to the recorder's tracker.
 */
package f0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import recording.DurationTracker

class f2_2(
    private val tracker: DurationTracker,
    private val elapsed: Long,
    completion: Continuation<*>?,
    private val kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        tracker.onDuration(elapsed)
        return Unit
    }
}
