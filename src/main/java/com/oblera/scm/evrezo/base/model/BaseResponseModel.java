package com.oblera.scm.evrezo.base.model;

import java.util.List;

/**
 * Common part of the API's answers: whether the call succeeded, a message, and on failure the list
 * of errors. The response models extend it.
 */
public class BaseResponseModel {

    private Boolean success;
    private String message;
    private List<ErrorModel> errors;
    private String errorMessage;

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
}
