/*
 * Builds content lambdas for lazy list items and for a reactions menu. Each factory captures its
 * arguments and returns a composable; the list variants look up their entry by index and choose
 * what to draw.
 */
package app.complaint2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads3.BadgeItem
import app.ads3.QuickFilter
import app.chat.compose3.BuyerOrderSection
import app.chat.compose3.NewOrderSection
import app.orders2.MyOrdersUiState
import app.orders2.Offer
import app.orders2.Order
import app.orders2.OrderItem
import chat.messages.ChatMessageItem
import chat.theme.ChatLocals
import chat.ui.FilterChip
import io.getstream.chat.android.models.ReactionSorting

/**
 * Orders get full width plus the order state, while offers get a plain modifier; an item that is
 * neither draws nothing, and an index past the list throws.
 */
internal fun orderListItem(
    items: List<OrderItem>,
    uiState: MyOrdersUiState,
    onClick: (Any) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items[index]) {
        is Order -> BuyerOrderSection(
            Modifier.fillMaxWidth(),
            item,
            uiState.orderState,
            uiState.sectionConfig,
            onClick
        )
        is Offer -> NewOrderSection(Modifier, item, uiState.sectionConfig, onClick)
    }
}

/**
 * Draws the menu from the chat style provided through ChatLocals where it is composed, passing the
 * captured item, sorting and click handler.
 */
internal fun reactionsMenuContent(
    messageItem: ChatMessageItem,
    reactionSorting: ReactionSorting,
    onReactionsClick: (Any) -> Unit
): @Composable ColumnScope.(ChatMessageItem) -> Unit = {
    ChatLocals.LocalChatStyle.current.ReactionsMenu(
        messageItem = messageItem,
        reactionSorting = reactionSorting,
        onReactionsClick = onReactionsClick
    )
}

/**
 * A click passes selected.toggled(item) to onSelect, using the selected value captured when this
 * factory was called.
 */
internal fun badgeListItem(
    items: List<BadgeItem>,
    onSelect: (QuickFilter) -> Unit,
    selected: QuickFilter
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    FilterChip(item) { onSelect(selected.toggled(item)) }
}
