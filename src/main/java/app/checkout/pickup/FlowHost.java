/*
 * Declares a host that exposes a state flow and an output state flow, and accepts a
 * billing-address action callback and an order payload sink.
 */
package app.checkout.pickup;

import app.billing.BillingAddressAction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import app.orders2.OrderPayload;

public interface FlowHost {
    Flow getFlowState();

    StateFlow getOutputFlow();

    // Inferred from its callers: the view model's onBillingAddressAction.
    void setCallbacks(BillingAddressAction billingAddressAction);

    void setSink(OrderPayload orderPayload);
}
