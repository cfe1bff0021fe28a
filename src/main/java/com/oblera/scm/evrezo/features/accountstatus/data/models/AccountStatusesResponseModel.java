/*
 * Response wrapping the "statuses" JSON array as AccountStatusModel entries; getStatuses() returns
 * the stored list itself, which is null if Gson never set it.
 */
package com.oblera.scm.evrezo.features.accountstatus.data.models;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;

import java.util.List;

public class AccountStatusesResponseModel extends BaseResponseModel {

    @SerializedName("statuses")
    List<AccountStatusModel> statuses;

    public List<AccountStatusModel> getStatuses() {
        return statuses;
    }

}
