package ordermodel

import app.orders2.Action

/*
 * What the my-orders screen asks of its view model beyond the taps of app.orders2: loading, paging,
 * the filter sheet, the offer and order dialogs, the price details and the banner.
 */

object LoadOrders : Action

object LoadEntityOnlyIds : Action

object LoadNextPage : Action

object Refresh : Action

data class RefreshOffer(val orderId: Long) : Action

data class SetActionableOnly(val enabled: Boolean) : Action

object ShowFilterSheet : Action

object DismissFilterSheet : Action

object ApplyFilters : Action

data class ShowRejectOfferConfirmation(val offerId: Long?, val itemId: Long?) : Action

object RejectOffer : Action

data class ShowApproveOfferConfirmation(val offerId: String, val itemId: Long?) : Action

object ApproveOffer : Action

object DismissApproveOfferConfirmation : Action

data class ShowAcceptOfferConfirmation(val itemId: Long?) : Action

object DismissOfferDialogs : Action

object ConfirmSellerReject : Action

object DismissOrderActionDialog : Action

data class SubmitOrderAction(val orderId: Long?) : Action

data class ShowPriceDetails(val orderId: Long) : Action

object DismissPriceDetails : Action

object DismissInfoDialog : Action

data class ShowError(val message: String?) : Action

object RetryPendingAction : Action

/** A message shown above the orders list until it is dismissed. */
class Banner

data class ShowBanner(val banner: Banner) : Action

object DismissBanner : Action

object WithdrawOffer : Action

object DismissWithdrawOfferConfirmation : Action
