package app.complaint

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import app.gesture.MappedFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Press handler used when none is given; does nothing. */
internal val DEFAULT_RETRY_POLICY: suspend CoroutineScope.(Offset) -> Unit = { }

/**
 * Reads [PointerEventPass.Main] events and consumes every change until no
 * pointer is pressed any more.
 */
internal suspend fun AwaitPointerEventScope.drainQueue() {
    // The do-while reads at least one event even when nothing is pressed. Consuming every change
    // keeps other handlers from acting on the rest of this gesture.
    do {
        val poll = awaitPointerEvent(PointerEventPass.Main)
        poll.changes.forEach { it.consume() }
    } while (poll.changes.any { it.pressed })
}

/**
 * Waits at [phase] until every change of an event went down and returns the
 * first change. With [requireUnconsumed] a consumed down does not count.
 */
internal suspend fun AwaitPointerEventScope.pollUntil(
    requireUnconsumed: Boolean = true,
    phase: PointerEventPass = PointerEventPass.Main,
): PointerInputChange {
    var poll: PointerEvent
    do {
        poll = awaitPointerEvent(phase)
    } while (!allChangedToDown(poll, requireUnconsumed))
    // With several pointers only the first change is returned. The loop skips any event in which
    // some change is not a new down.
    return poll.changes[0]
}

/** True when every change of [event] went down, ignoring consumption unless [requireUnconsumed]. */
internal fun allChangedToDown(event: PointerEvent, requireUnconsumed: Boolean): Boolean =
    event.changes.all { if (requireUnconsumed) it.changedToDown() else it.changedToDownIgnoreConsumed() }

/**
 * Handles presses and taps on [lifecycle] inside a new coroutine scope;
 * [recover] runs for each press and [block] for each completed tap.
 */
internal suspend fun launchOnLifecycle(
    lifecycle: PointerInputScope,
    state: MappedFunction? = null,
    recover: suspend CoroutineScope.(Offset) -> Unit = DEFAULT_RETRY_POLICY,
    block: (Offset) -> Unit,
) {
    // Launched recover jobs are children of this scope, so cancelling the gesture cancels them
    // too. The loop never ends on its own.
    coroutineScope {
        lifecycle.awaitPointerEventScope {
            while (true) {
                val down = pollUntil()
                // Launched so that waiting for the up event starts while recover is still running.
                launch { recover(down.position) }
                val up = awaitCompletion(PointerEventPass.Main)
                // A null result means the press was consumed or left the bounds, so no tap is
                // reported.
                if (up != null) block(up.position)
            }
        }
    }
}

/** Launches [block] in this scope after [job]. */
internal fun CoroutineScope.launchWithDispatcher(
    job: Job?,
    block: suspend CoroutineScope.() -> Unit,
): Job = launch {
    // With a null job, block starts at once. Otherwise it waits until job has finished, however it
    // ended.
    job?.join()
    block()
}

/**
 * Waits up to the long-press timeout for the press at [phase] to resolve.
 * Returns [LongPressReached] when the timeout elapses first.
 */
internal suspend fun AwaitPointerEventScope.awaitPressTimeout(phase: PointerEventPass): Any {
    var result: Any = NoLongPress
    try {
        // Inside a pointer scope the timeout throws PointerEventTimeoutCancellationException,
        // which is caught below.
        withTimeout(viewConfiguration.longPressTimeoutMillis) {
            // A consumed or out-of-bounds press also gives NoLongPress.
            result = awaitCompletion(phase) ?: NoLongPress
        }
    } catch (e: PointerEventTimeoutCancellationException) {
        return LongPressReached
    }
    return result
}

/**
 * Waits at [phase] until every pointer is up and returns the first change.
 * Returns `null` when a change is consumed or leaves the bounds, also when a
 * change is consumed in the [PointerEventPass.Final] pass.
 */
internal suspend fun AwaitPointerEventScope.awaitCompletion(
    phase: PointerEventPass,
): PointerInputChange? {
    var snapshot = awaitPointerEvent(phase)
    while (true) {
        if (snapshot.changes.all { item -> item.changedToUp() }) {
            return snapshot.changes[0]
        }
        // The bounds check includes extendedTouchPadding beyond size.
        if (snapshot.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
            return null
        }
        // Reading the Final pass shows changes consumed by other handlers after this one saw the
        // event. The next event is then read at [phase].
        val next = awaitPointerEvent(PointerEventPass.Final)
        if (next.changes.any { item -> item.isConsumed }) {
            return null
        }
        snapshot = awaitPointerEvent(phase)
    }
}
