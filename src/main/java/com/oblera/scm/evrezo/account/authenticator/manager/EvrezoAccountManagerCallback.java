/*
 * Login result callback: loginSuccess takes account, password and token, and tealiumCall takes an
 * int result.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

import com.oblera.scm.evrezo.base.model.AccountModel;

public interface EvrezoAccountManagerCallback {
    void loginSuccess(AccountModel account, String password, String token);

    void tealiumCall(int result);
}
