package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.c;

/**
 * Card payment response. redirectUrl and transactionId stay null when the response leaves them
 * out.
 */
public class CardResponseModel extends GeneralResponseModel {

    public CardResponseModel() {
    }

    @c("redirect_url")
    private String redirectUrl;

    @c("transaction_id")
    private String transactionId;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
