package com.oblera.scm.evrezo.backend.bus.messages;

public class PaymentStatusMessage {

    /**
     * Both fields are final and fixed at construction; success() exposes status.
     */
    private final boolean status;
    private final String transactionId;

    public PaymentStatusMessage(boolean status, String transactionId) {
        this.status = status;
        this.transactionId = transactionId;
    }

    /**
     * Returns whether the payment was successful.
     *
     * @return true or false
     */
    public boolean success() {
        return status;
    }

}
