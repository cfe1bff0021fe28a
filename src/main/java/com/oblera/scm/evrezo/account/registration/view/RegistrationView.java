/*
 * Receives registration outcomes from the presenter: plain success, or a failure message.
 */
package com.oblera.scm.evrezo.account.registration.view;

import com.oblera.scm.evrezo.ui.view.BaseView;

public interface RegistrationView extends BaseView {
    void onRegistrationSuccess();

    void onRegistrationFailed(String errorMessage);
}
