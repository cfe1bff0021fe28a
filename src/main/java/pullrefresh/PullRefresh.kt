@file:OptIn(ExperimentalMaterial3Api::class)

package pullrefresh

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// material3's pull-to-refresh under the made-up names the decompiled orders screen uses
// (app/attachment/ComposeScreenLambda variant 2): the state, the modifier element, the defaults and
// the indicator. Colours and threshold passed as 0 are the defaults R8 left unfilled.

typealias PullRefreshState = PullToRefreshState

fun PullRefreshElement(isRefreshing: Boolean, onRefresh: Any, state: PullToRefreshState, threshold: Dp): Modifier =
    Modifier.pullToRefresh(isRefreshing, state, true, threshold) { (onRefresh as () -> Any?).invoke() }

object PullRefreshSizes {
    /** The indicator's container size. */
    val INDICATOR_SIZE: Dp = 40.dp
}

class PullRefreshDefaults private constructor() {
    fun indicator(
        state: PullToRefreshState, isRefreshing: Boolean, modifier: Modifier, containerColor: Long, color: Long, threshold: Float,
        composer: Composer, changed: Int,
    ) = PullRefreshCalls.indicator(state, isRefreshing, modifier, containerColor, color, threshold, composer, changed)

    companion object {
        @JvmField val INSTANCE = PullRefreshDefaults()
        val POSITIONAL_THRESHOLD: Dp = PullToRefreshDefaults.PositionalThreshold
    }
}

/** PullToRefreshDefaults.Indicator with the colours as packed Longs, for [PullRefreshCalls]. */
@Composable
fun refreshIndicator(state: PullToRefreshState, isRefreshing: Boolean, modifier: Modifier, containerColor: Long, color: Long, threshold: Float) {
    PullToRefreshDefaults.Indicator(
        state, isRefreshing, modifier,
        if (containerColor == 0L) PullToRefreshDefaults.containerColor else Color(containerColor.toULong()),
        if (color == 0L) PullToRefreshDefaults.indicatorColor else Color(color.toULong()),
        if (threshold == 0f) PullToRefreshDefaults.PositionalThreshold else threshold.dp,
    )
}
