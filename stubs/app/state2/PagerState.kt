/*
 * Stand-in for the pager state the chat SDK's media gallery pages with (Accompanist's pager, which no
 * registry here serves), under the names the app's copy of the pager (chat.ui.layout.UiHelpers.pager)
 * gives it: a lazy row's state whose current page follows the page that fills the viewport most.
 */
package app.state2

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class MediaGalleryState(currentPage: Int = 0) {
    val lazyListState = LazyListState(firstVisibleItemIndex = currentPage)

    /** Asks the pager's fling behaviour which page a running fling is heading for. */
    val flingTarget: MutableState<(() -> Int?)?> = mutableStateOf(null)

    var currentPage: Int by mutableIntStateOf(currentPage)

    /** The space between two pages, in pixels. */
    var itemSpacing: Int by mutableIntStateOf(0)

    val isScrollInProgress: Boolean get() = lazyListState.isScrollInProgress

    /** The page that shows most of itself in the viewport; null before the first layout. */
    val visiblePageIndex: Int?
        get() {
            val info = lazyListState.layoutInfo
            return info.visibleItemsInfo.maxByOrNull { visibleSize(it, info.viewportStartOffset, info.viewportEndOffset) }?.index
        }

    /** The page a running fling is heading for, else the page most in view. */
    fun updateCurrentPage() {
        val page = flingTarget.value?.invoke() ?: visiblePageIndex ?: return
        if (page != currentPage) currentPage = page
    }

    fun onScrollFinished() {
        visiblePageIndex?.let { if (it != currentPage) currentPage = it }
    }

    private fun visibleSize(item: LazyListItemInfo, start: Int, end: Int): Int =
        minOf(item.offset + item.size, end) - maxOf(item.offset, start)
}

/** The receiver a page's content is composed in. */
class PageScope

/** Keeps a page's nested scrolling from flinging the pager on along its own axis. */
class ConsumeFlingConnection(private val isHorizontal: Boolean, val state: MediaGalleryState) : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = when {
        source != NestedScrollSource.SideEffect -> Offset.Zero
        isHorizontal -> Offset(available.x, 0f)
        else -> Offset(0f, available.y)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        if (isHorizontal) Velocity(available.x, 0f) else Velocity(0f, available.y)
}

object PagerFlingDefaults {
    /** A fling moves the pager by one page at most. */
    const val singlePageDistance = 1
}
