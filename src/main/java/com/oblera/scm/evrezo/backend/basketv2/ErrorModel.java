/*
 * One entry of a response's errors list; GeneralResponseModel.getErrorMessage reads its message.
 */
package com.oblera.scm.evrezo.backend.basketv2;

public class ErrorModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
