/*
 * Event for the result of a login or account-creation call. One constructor stores a Volley error
 * and the other the parsed response, so each instance sets only one of the two fields and leaves
 * the other null. Neither field has a getter.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.android.volley.VolleyError;
import com.oblera.scm.evrezo.model.AccountCreateResponseModel;

public class LoginOrCreateAccountMessage {

    private VolleyError volleyError;
    private AccountCreateResponseModel accountCreateResponseModel;

    public LoginOrCreateAccountMessage(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public LoginOrCreateAccountMessage(AccountCreateResponseModel accountCreateResponseModel) {
        this.accountCreateResponseModel = accountCreateResponseModel;
    }
}
