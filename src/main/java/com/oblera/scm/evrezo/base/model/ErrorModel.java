package com.oblera.scm.evrezo.base.model;

/**
 * One entry of an answer's errors list: a code that names the case and a message to show.
 */
public class ErrorModel {
    private String code;
    private String message;
    /** The form field the error is about, where the answer names one. */
    private String field;

    public ErrorModel() {
    }

    /** An error that carries only a message, as ErrorBodyConverter builds it for a body without an errors list. */
    public ErrorModel(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getField() {
        return field;
    }
}
