package com.oblera.scm.evrezo.base.model;

import java.util.List;

/**
 * Missing from the first commit: the fields every backend answer shares, as its callers read them. A
 * failed answer carries success false and its errors, or a message.
 */
public class BaseResponseModel {
    private Boolean success;
    private String message;
    private String errorMessage;
    private List<ParcelableErrorModel> errors;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ParcelableErrorModel> getErrors() {
        return errors;
    }
}
