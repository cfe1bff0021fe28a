/*
 * Holds the authentication reply and the account fetched with its token, so a successful login
 * hands both to the view as one value.
 */
package com.oblera.scm.evrezo.account.model;

import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.base.model.OAuthResponseModel;

public class LoginModel {

    private OAuthResponseModel oAuthResponseModel;
    private AccountModel accountModel;

    public LoginModel(OAuthResponseModel oAuthResponseModel, AccountModel accountModel) {
        this.oAuthResponseModel = oAuthResponseModel;
        this.accountModel = accountModel;
    }

    public OAuthResponseModel getoAuthResponseModel() {
        return oAuthResponseModel;
    }

    public AccountModel getAccountModel() {
        return accountModel;
    }
}
