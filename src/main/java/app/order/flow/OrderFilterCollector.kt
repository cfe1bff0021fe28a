/*
 * Folds one channel event about a single listing's offers into the view model's UI state. A
 * success event either drops that listing's Offer entries from sellingOrders or rewrites them with
 * the returned offers, showing only the approved offer if one exists. An error event clears the
 * loading flag and stores the error's url as the error message. Loading events leave the state
 * untouched.
 */
package app.order.flow

import app.ui.util.ViewUtils2 as ArrayUtils
import events.ChannelEventSuccess
import app.orders2.OfferInfo
import app.orders2.MyOrdersUiState
import app.orders2.Offer
import app.orders2.Order
import events.ChannelEvent
import events.ChannelEventError
import events.LoadingState
import kotlinx.coroutines.flow.update

class OrderFilterCollector
    (
    val self: MyOrdersViewModel,
    val shouldRemove: Boolean,
    val listingId: Long
) {
    suspend operator fun invoke(event: ChannelEvent) {
        val oldState = self.uiState

        when (event) {
            is LoadingState -> {
            }

            is ChannelEventSuccess -> {
                // Unchecked cast: the success payload's elements are taken to be OfferInfo.
                val offers = event.data as List<OfferInfo>
                // MutableStateFlow.update may re-run this lambda if the state changes
                // concurrently, so it only builds a new copy and has no side effects.
                oldState.update { oldState: MyOrdersUiState ->
                    if (shouldRemove) {
                        // Removal takes precedence: the listing's Offer rows are dropped even when
                        // offers is non-empty, exactly as in the empty-result branch below.
                        oldState.copy(
                            sellingOrders = oldState.sellingOrders.filterNot { order -> (order is Offer) && (order.listId == listingId) },
                            isLoading = false,
                        )
                    } else if (offers.isEmpty()) {
                        oldState.copy(
                            sellingOrders = oldState.sellingOrders.filterNot { order -> (order is Offer) && (order.listId == listingId) },
                            isLoading = false,
                        )
                    } else {
                        // The first offer whose state value is "approved" wins; with offers
                        // [pending, approved, approved] the second one is chosen, and the listing
                        // then shows count 1 and that offer's amount as its approved price.
                        val approvedOne: OfferInfo? = offers.firstOrNull { it.state.stateValue == "approved" }
                        val offersMapped = oldState.sellingOrders.map { order ->
                            if (order is Offer) {
                                if (order.listId == listingId) {
                                    if (approvedOne != null) {
                                        order.copy(
                                            offerCount = 1,
                                            state = approvedOne.state,
                                            offers = ArrayUtils.singletonListOf(approvedOne),
                                            loadingOffers = false,
                                            approvedOfferPrice = approvedOne.offerAmount
                                        )
                                    } else {
                                        // With no approved offer, every returned offer is attached
                                        // and the count matches, so three offers give offerCount
                                        // 3.
                                        order.copy(
                                            offerCount = offers.size,
                                            offers = offers,
                                            loadingOffers = false
                                        )
                                    }
                                } else {
                                    order
                                }
                            } else {
                                // Entries that are not Offer pass through unchanged.
                                order as Order
                            }
                        }
                        oldState.copy(
                            sellingOrders = offersMapped,
                            isLoading = false,
                        )
                    }
                }
            }

            is ChannelEventError -> {
                // Only the loading flag and error message change here, so sellingOrders keeps its
                // previous contents.
                oldState.update { state ->
                    state.copy(
                        isLoading = false,
                        errorMessage = event.error.url,
                    )
                }
            }
        }
    }
}
