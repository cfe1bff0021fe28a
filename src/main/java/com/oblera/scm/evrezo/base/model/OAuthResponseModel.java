/*
 * Holds the result of an OAuth exchange: the account token and the business value. Gson reads both
 * from the keys declared as constants, and either is null when its key is absent.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

public class OAuthResponseModel extends BaseResponseModel {

    public static final String
            ACCOUNT_TOKEN = "account_token",
            BUSINESS = "business";



    @SerializedName(ACCOUNT_TOKEN) private String accountToken;
    @SerializedName(BUSINESS) private String business;

    public String getAccountToken() {
        return accountToken;
    }

    public String getBusiness() {
        return business;
    }
}
