/*
 * Carries the server reply for a card payment: a redirect_url and a transaction_id mapped by Gson,
 * on top of the success, status and error fields of GeneralResponseModel.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.SerializedName;

public class CardResponseModel extends GeneralResponseModel {

    public CardResponseModel() {
    }

    @SerializedName("redirect_url")
    private String redirectUrl;

    @SerializedName("transaction_id")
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
