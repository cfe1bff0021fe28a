/*
 * Stand-in for the snapping fling the chat SDK's media pager uses (Snapper, which no registry here
 * serves), under the names the app's copy of the pager (chat.ui.layout.UiHelpers) gives it: it hands
 * the fling on to Compose foundation's snapping for a lazy list, snapping items to the list's start,
 * and tells which item a running fling is heading for.
 */
package snapper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.snapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

object SnapAnimationDefaults {
    // Inferred from its callers: the stiffness (no file holds it).
    val springSpec: AnimationSpec<Float> = spring(stiffness = 400f)
}

enum class SnapOffsets { Start }

class SnapLayoutInfo(val lazyListState: LazyListState, val snapOffset: SnapOffsets) {
    /** The list's end padding in pixels, which the last item may stand in. */
    val endContentPadding: MutableState<Int> = mutableStateOf(0)
}

class SnapFlingBehavior(
    private val layoutInfo: SnapLayoutInfo,
    decayAnimationSpec: DecayAnimationSpec<Float>,
    springAnimationSpec: AnimationSpec<Float>,
    /** The most items one fling moves the list by. */
    maximumFlingDistance: Int,
) : FlingBehavior {
    private val snapping = snapFlingBehavior(
        SnapLayoutInfoProvider(layoutInfo.lazyListState, SnapPosition.Start).let { items ->
            object : SnapLayoutInfoProvider by items {
                // The decay goes no further than the items a fling may pass; the snap then takes the next one.
                override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
                    val itemSize = layoutInfo.lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                    val most = (maximumFlingDistance - 1).toFloat() * itemSize
                    return items.calculateApproachOffset(velocity, decayOffset).coerceIn(-most, most)
                }
            }
        },
        decayAnimationSpec,
        springAnimationSpec,
    )

    /** The item a running fling settles on: the next one going forward, else the first in view. */
    var animationTarget: Int? by mutableStateOf(null)
        private set

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        val state = layoutInfo.lazyListState
        val first = state.firstVisibleItemIndex
        // Inferred from its callers: the target page.
        animationTarget = if (initialVelocity > 0f) minOf(first + 1, state.layoutInfo.totalItemsCount - 1) else first
        try {
            return with(snapping) { performFling(initialVelocity) }
        } finally {
            animationTarget = null
        }
    }
}
