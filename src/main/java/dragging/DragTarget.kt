package dragging

import app.orders.OrderFlowCoroutine

/**
 * A node that runs a drag (app.imageloader.TaggedHolder kind 4, Compose's scrollable node as R8 merged
 * it; the first commit lacks the type): [drag] runs [block] with the drag scope and returns
 * COROUTINE_SUSPENDED while it runs.
 */
interface DragTarget {
    fun drag(block: OrderFlowCoroutine, continuation: DragContinuation): Any?
}
