/*
 * Card payment response: the common status fields plus the URL mapped from the redirect_url key.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import com.google.gson.annotations.SerializedName;

public class CardResponseModel extends GeneralResponseModel {

    @SerializedName("redirect_url")
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

}
