package app.chat.compose2

import app.orders2.AcceptOffer
import app.orders2.Action
import app.orders2.OpenComplainManagement
import ordermodel.ApplyFilters
import ordermodel.ApproveOffer
import ordermodel.ConfirmSellerReject
import ordermodel.DismissApproveOfferConfirmation
import ordermodel.DismissFilterSheet
import ordermodel.DismissInfoDialog
import ordermodel.DismissOfferDialogs
import ordermodel.DismissOrderActionDialog
import ordermodel.DismissPriceDetails
import ordermodel.Refresh
import ordermodel.RejectOffer
import ordermodel.SubmitOrderAction
import ordermodel.WithdrawOffer

/**
 * R8's merged no-argument lambdas over one callback. Kind 0 clears a search field
 * (KeywordComposables: its onValueChange gets ""); the others are the my-orders screen's taps
 * (app/attachment/ComposeScreenLambda variant 2, its app.common.ClickEventLambda; 26 the declaration dialog's
 * cancel, app.chat.poll2.DeclarationDialogLambda), each handing one [Action] to the screen's [onEvent] (the view
 * model's handleIntent).
 */
class EventCallbackLambda(@JvmField val kind: Int, @JvmField val onEvent: Function1<*, *>) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 0) {
            (onEvent as (String) -> Unit)("")
            return
        }
        // Inferred from its callers: which kind is which of the my-orders screen's actions.
        val action: Action = when (kind) {
            9 -> WithdrawOffer
            10, 11, 15 -> DismissPriceDetails
            12 -> DismissOrderActionDialog
            13 -> SubmitOrderAction(null)
            14 -> OpenComplainManagement()
            16 -> DismissApproveOfferConfirmation
            17 -> ApproveOffer
            18 -> DismissFilterSheet
            19 -> ApplyFilters
            20, 26 -> DismissInfoDialog
            22 -> ConfirmSellerReject
            24 -> RejectOffer
            // The view model accepts the offer it selected (selectedListId), not the one the action names.
            29 -> AcceptOffer("", 0L)
            28 -> Refresh
            else -> DismissOfferDialogs
        }
        (onEvent as (Action) -> Unit)(action)
    }
}
