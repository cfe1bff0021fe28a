/*
 * Stand-in for the chat SDK's sync task (no registry serves the SDK): app.tasks.BackgroundJob's kind 12
 * hands the task's sync block (`c50.e_2`) to the task's executor with its own continuation and returns
 * what the executor returns, the block's result or the suspension marker.
 */
package sync

import kotlin.coroutines.Continuation

class SyncTask(val executor: SyncExecutor, val work: suspend () -> Any?)

/** Runs a block with the caller's continuation. */
class SyncExecutor {
    fun execute(block: (Continuation<Any?>) -> Any?, continuation: Continuation<Any?>): Any? = block(continuation)
}
