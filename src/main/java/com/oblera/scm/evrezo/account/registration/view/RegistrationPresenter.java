/*
 * Runs a registration through RegistrationAgent and reports to RegistrationView: plain success, or
 * a message derived from the error. Validation and the request run on the IO scheduler, callbacks
 * run on the main thread, and each subscription is added to the inherited disposables.
 */
package com.oblera.scm.evrezo.account.registration.view;

import com.oblera.scm.evrezo.account.base.view.BaseAccountLoginPresenter;
import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RegistrationPresenter extends BaseAccountLoginPresenter<RegistrationView> {

    RegistrationAgent registrationAgent;

    @Inject
    public RegistrationPresenter(RegistrationView view, RegistrationAgent registrationAgent, ErrorMessageFactory errorMessageFactory) {
        super(view, errorMessageFactory);
        this.registrationAgent = registrationAgent;
    }

    /**
     * Field-validation errors and network errors alike are turned into text by the factory, using
     * the view's context.
     */
    public void forwardError(Throwable throwable) {
        view.onRegistrationFailed(errorMessageFactory.createErrorMessage(throwable, view.context()));
    }

    public void finishedRegistration() {
        view.onRegistrationSuccess();
    }

    /**
     * isTermsAccepted is unboxed when it is passed on, so a null value throws NullPointerException
     * here, synchronously, and never reaches forwardError.
     */
    public void register(final String email, final String password, final String retryPassword, final Boolean isTermsAccepted) {
        Disposable loginDisposable = registrationAgent.registration(email, password, retryPassword, isTermsAccepted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseModel>() {
                               @Override
                               public void accept(BaseResponseModel baseResponseModel) throws Exception {
                                   // The reply body is not inspected; any emitted item counts as
                                   // success.
                                   finishedRegistration();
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

}
