/*
 * Common fields of basket server replies, which are success, message, status_code and an error
 * list. Helpers derive a user-facing error message and a combined success check.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.ErrorModel;

import java.util.List;

public class GeneralResponseModel {

    public GeneralResponseModel() {
    }

    private String message;

    private boolean success;

    @SerializedName("status_code")
    private int statusCode;

    private List<ErrorModel> errors;

    /**
     * Only the first error counts. With errors ["", "b"] or an empty list the default is returned,
     * and with ["a", "b"] the result is "a".
     */
    public String getErrorMessage(String defaultMessage) {
        String errorMessage = defaultMessage;

        if (errors != null && errors.size() > 0) {
            String tempMessage = errors.get(0).getMessage();
            if (tempMessage != null && tempMessage.length() > 0) {
                errorMessage = tempMessage;
            }
        }
        return errorMessage;
    }

    public List<ErrorModel> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isAccountLoginOk() {
        // Both conditions must hold, so success true with status 404, or success false with 200,
        // gives false.
        return this.success && this.statusCode == 200;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrors(List<ErrorModel> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
