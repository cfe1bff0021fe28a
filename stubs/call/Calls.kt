/*
 * Stand-in for the chat SDK's call wrappers (no registry serves the SDK): the types that
 * app.tasks.BackgroundJob's kinds 4-8 (the wrappers' compiled await blocks, R8-merged) run, with
 * only the members those blocks read. await takes the caller's continuation, as compiled suspend
 * code passes it, and returns the result or COROUTINE_SUSPENDED.
 */
package call

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

fun interface DeferredCall {
    fun await(continuation: Continuation<Any?>): Any?
}

/** A value slot read and written by the wrappers. */
class CallSlot {
    @Volatile
    var value: Any? = null
}

/** A call built on first await by [factory]; a value left [pending] meanwhile is reported through [onPending]. */
class LazyCall(val factory: () -> Any?, val onPending: () -> Unit) {
    val current = CallSlot()
    val pending = CallSlot()
}

/** Runs [before] (a compiled suspend block taking the continuation), then awaits [next]. */
class ChainedCall(val before: Any, val next: DeferredCall)

/** Awaits [source] and maps a success through [mapper] unless [cancelFlag] is set. */
class MappedCall(val source: DeferredCall, val mapper: Any, val cancelFlag: CancelFlag)

/** Whether a call was cancelled; a() reads it (its obfuscated name). */
class CancelFlag {
    val cancelled = AtomicBoolean(false)

    fun a(): Boolean = cancelled.get()
}
