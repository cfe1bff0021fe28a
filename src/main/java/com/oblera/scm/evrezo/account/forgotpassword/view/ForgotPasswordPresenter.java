/*
 * Runs a forgot-password request on behalf of its view. The agent's observable is subscribed on
 * the IO scheduler, and its result is delivered on the Android main thread. Success calls the
 * view's onForgotPasswordSuccess. Any error, whether a validation exception or a RestException, is
 * turned into text by ErrorMessageFactory and passed to onForgotPasswordFailed. The view,
 * errorMessageFactory and disposables fields come from BaseAccountLoginPresenter.
 */
package com.oblera.scm.evrezo.account.forgotpassword.view;

import com.oblera.scm.evrezo.account.base.view.BaseAccountLoginPresenter;
import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ForgotPasswordPresenter extends BaseAccountLoginPresenter<ForgotPasswordView> {

   ForgotPasswordAgent agent;

   @Inject
   public ForgotPasswordPresenter(ForgotPasswordView view, ForgotPasswordAgent agent, ErrorMessageFactory errorMessageFactory) {
      super(view, errorMessageFactory);
      this.agent = agent;
   }

   public void resendPassword(String email) {
      // Main-thread delivery matters because both callbacks touch the view directly.
      Disposable disposable = agent.resendPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseResponseModel>() {
                          @Override
                          public void accept(BaseResponseModel basicResponseModel) throws Exception {
                             forgotPasswordEmailSend();
                          }
                       },
                  new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                        forwardError(throwable);
                     }
                  });

      // The handle is kept in the inherited disposables rather than dropped, so the running
      // request can still be cancelled.
      disposables.add(disposable);
   }

   public void forwardError(Throwable error) {
      // view.context() is needed because the messages are string resources.
      view.onForgotPasswordFailed(errorMessageFactory.createErrorMessage(error, view.context()));
   }

   public void forgotPasswordEmailSend() {
      view.onForgotPasswordSuccess();
   }
}
