package app.chat.flow

import androidx.compose.foundation.gestures.ScrollScope
import app.imageloader.TaggedHolder
import app.orders.OrderFlowCoroutine
import scrolling.ScrollScopeAdapter

/**
 * The scroll block of a scroll-backed drag (app.imageloader.TaggedHolder.drag; R8's merged suspend
 * lambda, kind 1 the only one built; the first commit lacks it): hands the running scroll's scope to the
 * holder's drag scope, then runs the drag [block] with that drag scope.
 */
class ConstraintsEmitLambda(
    private val holder: TaggedHolder,
    private val block: OrderFlowCoroutine,
    private val result: Any?,
    private val kind: Int,
) : suspend (ScrollScope) -> Unit {
    override suspend fun invoke(scope: ScrollScope) {
        val dragScope = holder.first as ScrollScopeAdapter
        dragScope.scope = scope
        block(dragScope)
    }
}
