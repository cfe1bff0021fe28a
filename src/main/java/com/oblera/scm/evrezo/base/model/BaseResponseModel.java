package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the API's answers: whether the call succeeded and its status code. The response
 * models extend it.
 */
public class BaseResponseModel {

    private Boolean success;

    @SerializedName("status_code") private int statusCode;

    public Boolean getSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
