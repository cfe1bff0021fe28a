/*
 * Builds the card bodies for an offer and for an order from shared parts. Each body stacks the ad
 * card and a state box in one Column. An offer then adds its offer list, while an order adds the
 * other party, its price rows, billing for a seller, and its action buttons. Taps become Action
 * values handed to the caller's onAction. BuyersBillingDetails lays out a buyer's billing fields
 * as label and value rows.
 */
package app.chat.compose3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders2.Action
import app.orders2.BuyersBilling
import app.orders2.Offer
import app.orders2.OpenComplainManagement
import app.orders2.OpenPriceOrder
import app.orders2.Order
import app.orders2.OrderRole
import app.orders2.UserType

/**
 * The card bodies that OfferSection and NewOrderSection wrap, built from this package's parts: the
 * ad, the state box, then the offers (an offer row) or the delivery, prices and actions (an order).
 */
@Composable
fun OfferInfoCardContent(offerInfo: Offer, onAction: (Action) -> Unit, isLoading: Boolean) {
    Column {
        Spacer(Modifier.height(8.dp))
        // Tapping the ad opens its price order by offer id, with null in the order-id place. The
        // order card passes the order id instead.
        AdCard(
            adId = offerInfo.listId,
            imageUrl = offerInfo.adImageUrl,
            adName = offerInfo.adTitle,
            adPrice = offerInfo.adPrice.formatted,
            hasPriceReduction = false,
            offerPrice = offerInfo.approvedOfferPrice?.formatted,
            onClick = { onAction(OpenPriceOrder(null, offerInfo.id)) },
        )
        Spacer(Modifier.height(8.dp))
        // The report callback here is empty, so reporting a problem on an offer card sends no
        // action.
        ContentBoxOfferBody(state = offerInfo.state, onReportProblem = {})
        OffersList(
            Modifier,
            offerInfo.offerCount,
            offerInfo.state.stateValue,
            offerInfo.offers,
            isLoading,
            offerInfo.listId,
            onAction,
        )
    }
}

@Composable
fun OrderCardContent(order: Order, onAction: (Action) -> Unit, role: OrderRole?, isLoading: Boolean) {
    Column {
        Spacer(Modifier.height(8.dp))
        AdCard(
            adId = order.listId,
            imageUrl = order.adImageUrl,
            adName = order.adTitle,
            adPrice = order.adPrice.formatted,
            hasPriceReduction = false,
            offerPrice = order.offeredPrice?.formatted,
            onClick = { onAction(OpenPriceOrder(order.id)) },
        )
        Spacer(Modifier.height(8.dp))
        ContentBoxOfferBody(
            orderId = order.id,
            state = order.state,
            onReportProblem = { onAction(OpenComplainManagement(it, role)) },
        )
        OrderStateSection(order.state, order.delivery) {}
        OrderStateBanner(order.state, order.state.stateDescription)
        // With role BUY the row shows the seller. Any other role, null included, shows the buyer.
        if (role == OrderRole.BUY) {
            SellerInfoRow(order.sellerName, order.sellerType)
        } else {
            SellerInfoRow(order.buyerName, order.buyerType)
        }
        // Each fee gets one row, labelled with its fee type's enum name and its raw price value.
        for (fee in order.fees) {
            PriceRow(order.id, fee.type.name, fee.price.value.toString(), isProtected = false, showInfo = false)
        }
        // The total row gets null when the sum is missing. It is marked protected when the state
        // has buyer protection.
        PriceRow(order.id, order.sumLabel, order.sum?.value?.toString(), isProtected = order.state.buyerProtection, showInfo = false)
        val billing = order.buyersBilling
        // Billing is shown only to a seller, and only when the order carries billing data.
        if (billing != null && role == OrderRole.SELL) {
            // The dialog's open flag is remembered across recompositions. The billing section sets
            // it and the dialog's dismiss clears it.
            var showBilling by remember { mutableStateOf(false) }
            BillingSection(billing) { showBilling = true }
            BillingInfoDialog(showBilling, billing) { showBilling = false }
        }
        // While isLoading is true, no action buttons are drawn.
        if (!isLoading) {
            for (action in order.actions) {
                // Only order actions with a label get a button. Other action kinds and unlabelled
                // ones are skipped.
                if (action is app.orders2.OnOrderAction && action.action.label != null) {
                    OfferActionButton(action.action, orderId = order.id, adId = order.listId, onAction = onAction)
                }
            }
        }
    }
}

@Composable
fun BuyersBillingDetails(billing: BuyersBilling) {
    Column {
        LabelValueRow("Név:", billing.name)
        // The tax-number row appears only for a company buyer that has one.
        if (billing.userType == UserType.COMPANY && billing.taxNumber != null) {
            LabelValueRow("Adószám:", billing.taxNumber)
        }
        // The address is joined as zip, city, then street, for example "1051 Budapest, Fő utca 1".
        LabelValueRow("Cím:", "${billing.zipCode} ${billing.city}, ${billing.address}")
        LabelValueRow("E-mail:", billing.email)
    }
}
