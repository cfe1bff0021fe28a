package scrolling

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The scroll state a scroll-backed drag (app.imageloader.TaggedHolder kind 4) drives, under the names R8
// left it: Compose's ScrollableState.

typealias ScrollController = ScrollableState

/**
 * [ScrollableState.scroll] as the decompiled caller calls it, with its continuation: returns
 * COROUTINE_SUSPENDED while the scroll runs.
 */
fun ScrollableState.scroll(
    priority: MutatePriority,
    block: suspend ScrollScope.() -> Unit,
    continuation: Continuation<Unit>,
): Any? {
    val call: suspend () -> Unit = { scroll(priority, block) }
    return call.startCoroutineUninterceptedOrReturn(continuation)
}

/**
 * The drag scope of a scroll-backed drag: each drag delta scrolls the scroll scope that [controller]'s
 * running scroll handed in.
 */
class ScrollScopeAdapter(val kind: Int, val controller: ScrollableState) {
    var scope: ScrollScope? = null

    fun dragBy(pixels: Float) {
        scope?.scrollBy(pixels)
    }
}
