/*
 * Signals that the terms check or acceptance has completed.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

public interface TermsCallback {
    void onFinish();
}
