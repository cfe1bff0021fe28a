package ui.order

import androidx.compose.foundation.lazy.LazyListState

/** LazyListState's animated scroll to an item under the R8 name the order screen's event collector calls it by. */
internal suspend fun LazyListState.f(index: Int, scrollOffset: Int) = animateScrollToItem(index, scrollOffset)
