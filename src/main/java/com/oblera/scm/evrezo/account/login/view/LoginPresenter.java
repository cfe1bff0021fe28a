/*
 * Starts a login through LoginAgent and forwards the outcome to LoginView: the combined model on
 * success, or a message built from the error otherwise. The work runs off the main thread, results
 * come back on it, and each subscription is tracked in the inherited disposables.
 */
package com.oblera.scm.evrezo.account.login.view;

import com.oblera.scm.evrezo.account.base.view.BaseAccountLoginPresenter;
import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.model.LoginModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginPresenter extends BaseAccountLoginPresenter<LoginView> {

    LoginAgent loginAgent;

    @Inject
    public LoginPresenter(LoginView view, LoginAgent loginAgent, ErrorMessageFactory errorMessageFactory) {
        super(view, errorMessageFactory);
        this.loginAgent = loginAgent;
    }

    public void login(final String email, final String password) {
        // subscribeOn puts validation and both requests on the IO scheduler; observeOn delivers
        // results on the Android main thread so the view can be updated.
        Disposable loginDisposable = loginAgent.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginModel>() {
                               @Override
                               public void accept(LoginModel loginModel) throws Exception {
                                   finishedLoginProcess(loginModel);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                forwardError(throwable);
                            }
                        });
        disposables.add(loginDisposable);
    }

    /**
     * Validation exceptions and network errors both arrive here; the factory turns any throwable
     * into text using the view's context.
     */
    public void forwardError(Throwable throwable) {
        view.onLoginFailed(errorMessageFactory.createErrorMessage(throwable, view.context()));
    }

    public void finishedLoginProcess(final LoginModel loginModel) {
        view.onLoginSuccess(loginModel);
    }

}
