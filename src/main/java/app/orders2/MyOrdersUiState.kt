package app.orders2

import ordermodel.Banner

/**
 * Every field up to showWithdrawOfferConfirmation has no default, so each construction must pass
 * it. Only role, showActionableOnly, the four counts and the later sheets and banner default, to
 * BUY, false, zero and null. The screen and the orders request read selectedRole.
 */
data class MyOrdersUiState(
    val selectedRole: OrderRole,
    val selectedEntityType: EntityType,
    val buyingOrders: List<OrderItem2>,
    val sellingOrders: List<OrderItem2>,
    val isLoading: Boolean,
    val selectedStatus: OrderStatus,
    val selectedOrderBy: OrderBy,
    val showFilterBottomSheet: Boolean,
    val errorMessage: String?,
    val currentPage: Int,
    val pageCount: Int,
    val isPageLoading: Boolean,
    val hasMore: Boolean,

    val showComplainForm: Boolean,
    val selectedOrderId: Long?,
    val selectedOfferId: Long?,
    val selectedListId: Long?,

    // Order action dialog states
    val showRejectOrderSheet: Boolean,
    val showRejectOfferSheet: Boolean,
    val showRejectAllOffersSheet: Boolean,
    val showApproveOfferSheet: Boolean,
    val showPriceInfo: Boolean,
    val showPriceInfoIcon: Boolean,
    val selectedAdPrice: String?,
    val selectedBuyerProtection: String?,
    val selectedDeliveryPrice: String?,
    val selectedTotalPrice: String?,
    val selectedTotalLabel: String?,
    val showDac7Required: Boolean,

    // Selected action
    val selectedAction: OnOrderAction?,

    // Buyer billing information
    val showBuyerBilling: Boolean,
    val selectedBillingInfo: BuyersBilling?,

    // Withdraw offer confirmation
    val showWithdrawOfferConfirmation: Boolean,

    val role: OrderRole = OrderRole.BUY,
    val showActionableOnly: Boolean = false,
    val sellerOrderCount: Int = 0,
    val buyerOrderCount: Int = 0,
    val sellerOfferCount: Int = 0,
    val offererOfferCount: Int = 0,
    val showAcceptOfferSheet: Boolean = false,
    val showOrderActionSheet: Boolean = false,
    val banner: Banner? = null,
)
