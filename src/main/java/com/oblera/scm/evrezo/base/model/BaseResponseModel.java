package com.oblera.scm.evrezo.base.model;

import java.util.List;

/**
 * Common part of the API's answers: whether the call succeeded, its status code, a message, and on
 * failure the list of errors. The response models extend it.
 */
public class BaseResponseModel {

    private Boolean success;
    private String message;
    private List<ErrorModel> errors;
    @com.google.gson.annotations.SerializedName("error_message") private String errorMessage;
    @com.google.gson.annotations.SerializedName("status_code") private Integer statusCode;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
