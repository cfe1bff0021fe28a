package app.checkout.pickup;

import app.billing.BillingAddressAction;

import hg0.f1;
import hg0.h_2;

import app.orders2.OrderPayload;

/**
 * Exposes a state flow and an output flow, and accepts callbacks and a sink.
 */
public interface FlowHost {
    f1 getFlowState();

    h_2 getOutputFlow();

    void setCallbacks(BillingAddressAction billingAddressAction);

    void setSink(OrderPayload orderPayload);
}
