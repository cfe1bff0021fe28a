/*
 * Holds one account status entry, which Gson fills from the "account_list_id" and "status" JSON
 * keys; the class exposes only getters.
 */
package com.oblera.scm.evrezo.features.accountstatus.data.models;

import com.google.gson.annotations.SerializedName;

public class AccountStatusModel {

    @SerializedName("account_list_id")
    private String accountListId;

    @SerializedName("status")
    private String status;

    public String getAccountListId() {
        return accountListId;
    }

    public String getStatus() {
        return status;
    }
}
