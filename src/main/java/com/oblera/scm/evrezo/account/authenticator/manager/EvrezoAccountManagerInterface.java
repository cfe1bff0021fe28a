/*
 * Account operations offered to the app: login state and tokens, starting login, logout, the terms
 * check, newsletter subscription Observables, and cancelling running requests through unsubscribe.
 * Errors are reported to an ErrorHandler set with setErrorHandler.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

import android.app.Activity;
import android.content.Intent;

import com.oblera.scm.evrezo.base.model.BaseResponseModel;

import io.reactivex.Observable;

public interface EvrezoAccountManagerInterface {

    boolean isUserLoggedIn();

    void logout();

    boolean login(Activity activity, Intent intent, EvrezoAccountManagerCallback callback);

    String getToken();

    String getRefreshToken();

    void showTermsDialogIfNeeded(Activity activity, long accountId, String accountToken, TermsCallback callback);

    void setErrorHandler(ErrorHandler handler);

    Observable<Boolean> isUserSubscribed();

    Observable<BaseResponseModel> subscribeUser();

    Observable<BaseResponseModel> unsubscribeUser();

    void unsubscribe();
}
