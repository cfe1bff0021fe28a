/*
 * Receives login outcomes from the presenter: the combined model on success, a message on failure.
 */
package com.oblera.scm.evrezo.account.login.view;

import com.oblera.scm.evrezo.account.model.LoginModel;
import com.oblera.scm.evrezo.ui.view.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(LoginModel loginModel);
    void onLoginFailed(String errorMessage);
}
