/*
 * Stand-in for the chat SDK's R8-merged suspend block `c50.e_2` (no registry serves the SDK) that
 * app.tasks.BackgroundJob's kind 12 hands to a sync task's executor: kind 13 runs the task's work.
 */
package c50

import kotlin.coroutines.Continuation
import sync.SyncTask

class e_2(private val task: SyncTask, completion: Continuation<*>?, private val kind: Int) : (Continuation<Any?>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Continuation<Any?>): Any? =
        (task.work as (Continuation<Any?>) -> Any?)(continuation)
}
