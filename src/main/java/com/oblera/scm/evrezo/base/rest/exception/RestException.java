/*
 * Checked exception that carries a server-supplied error message exactly as it is passed in.
 */
package com.oblera.scm.evrezo.base.rest.exception;

public class RestException extends Exception {

    public RestException(String message) {
        super(message);
    }
}
