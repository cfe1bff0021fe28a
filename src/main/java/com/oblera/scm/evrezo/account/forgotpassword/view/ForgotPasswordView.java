/*
 * Callbacks the presenter invokes on the main thread with each request outcome.
 */
package com.oblera.scm.evrezo.account.forgotpassword.view;

import com.oblera.scm.evrezo.ui.view.BaseView;

public interface ForgotPasswordView extends BaseView {
   void onForgotPasswordSuccess();

   void onForgotPasswordFailed(String errorMessage);
}
