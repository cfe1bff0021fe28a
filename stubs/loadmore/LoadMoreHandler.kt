/*
 * Stand-in for the chat SDK's load-more handler (its Compose UI is not served), as app.util.AppUtils'
 * channel list calls it: once the last visible row comes within [threshold] rows of the list's end,
 * [loadMore] runs, again each time the end is reached anew after more rows have loaded.
 */
package loadmore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import runtime.ComposeHelpers

object LoadMoreHandler {
    @JvmStatic
    fun onLastItemReached(state: LazyListState, threshold: Int, loadMore: () -> Unit, composer: Composer, changed: Int) {
        val watch: suspend CoroutineScope.() -> Unit = {
            snapshotFlow {
                val info = state.layoutInfo
                val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - threshold
            }.distinctUntilChanged().filter { it }.collect { loadMore() }
        }
        ComposeHelpers.launchedEffect(state, watch as Function2<*, *, *>, composer)
    }
}
