/*
 * Response carrying one status string: isOnline() is true only when it equals "online" exactly,
 * case included, and false when it is missing.
 */
package com.oblera.scm.evrezo.features.accountstatus.data.models;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;

public class AccountStatusResponseModel extends BaseResponseModel {

    @SerializedName("status")
    private String status;

    public boolean isOnline() {
        return status != null && status.equals("online");
    }
}
