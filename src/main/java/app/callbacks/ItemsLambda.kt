package app.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.chat.compose3.NewOrderSection
import app.chat.compose3.OfferSection
import app.orders2.Action
import app.orders2.MyOrdersUiState
import app.orders2.Offer
import app.orders2.Order
import ordermodel.LoadNextPage

/**
 * The my-orders list's content (app/attachment/ComposeScreenLambda variant 2, kind 15):
 * an order or offer card for each row of [orders]; reaching the last row while [MyOrdersUiState.hasMore] asks
 * [onEvent] for the next page.
 */
class ItemsLambda(
    @JvmField val orders: List<*>,
    @JvmField val uiState: MyOrdersUiState,
    @JvmField val onEvent: Function1<*, *>,
    @JvmField val kind: Int
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val onAction = onEvent as (Action) -> Unit
        scope.items(orders.size) { index ->
            when (val item = orders[index]) {
                is Order -> NewOrderSection(Modifier, item, uiState.role, uiState.isLoading, onAction)
                is Offer -> OfferSection(Modifier, item, item.loadingOffers, onAction)
            }
            if (index == orders.size - 1 && uiState.hasMore) {
                LaunchedEffect(orders.size) { onAction(LoadNextPage) }
            }
        }
    }
}
