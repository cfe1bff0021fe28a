/*
 * Stand-in for a pager library's scroll handler that R8 merged into the app's
 * app.ui.compose4.SwitchingLambda (kind 11: a scroll delta moves the target page by whole pages; no
 * served package holds these names): the handler, the pager state it reads and writes, and the read of
 * the current page.
 */
package pager

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class PagerScrollState(val pageCount: Int, private val pageSizePx: Int) {
    val position = PagePosition()
    val targetPage = PageTarget()

    fun pageSize(): Int = pageSizePx

    fun coercePage(page: Int): Int = page.coerceIn(0, maxOf(pageCount - 1, 0))
}

/** The page the pager stands at. */
class PagePosition {
    val page: Any = mutableIntStateOf(0)
}

/** The page a scroll goes to. */
class PageTarget {
    var page: Int = 0
        private set

    fun write(target: Int) {
        page = target
    }
}

class PageScrollHandler(val state: PagerScrollState)

fun MutableIntState.read(): Int = intValue
