package com.oblera.scm.evrezo.base.model;

import com.oblera.scm.evrezo.backend.basketv2.ErrorModel;

import java.util.List;

/**
 * An error answer of the API: its list of errors, each with a message.
 */
public class BaseErrorModel extends BaseResponseModel {

    private List<ErrorModel> errors;

    public List<ErrorModel> getErrors() {
        return errors;
    }
}
