/*
 * Receives failures passed on by code that does not throw them.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

public interface ErrorHandler {
    void forwardError(Throwable error);

}
