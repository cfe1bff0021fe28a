/*
 * Manages the signed-in account on top of an account-manager wrapper and a REST API. It reports
 * login state, starts the authenticator activity, stores new accounts with their token, password
 * and business type, and on logout removes the account and calls the server. Network work runs
 * through RxJava on an io thread, with results observed on the Android main thread. Each
 * Disposable goes into one CompositeDisposable that unsubscribe clears. Failures reach the
 * optional ErrorHandler, and the delete listener is told whenever an account update finds no user
 * logged in.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.EvrezoDefaultAccountManagagerInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.wrapper.TermsMessageFactory;
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.model.NewsletterResponseModel;
import com.oblera.scm.evrezo.base.model.OAuthResponseModel;
import com.oblera.scm.evrezo.base.model.TermsResponseModel;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class EvrezoAccountManager implements
        OnAccountsUpdateListener,
        EvrezoAccountManagerInterface,
        EvrezoAccountManagerLoginInterface {

    private APIManagerInterface apiManager;

    private EvrezoDefaultAccountManagagerInterface accountManager;

    /**
     * Used when creating, invalidating and removing accounts and in the login intent extras.
     * Login-state and token lookups use a fixed string literal instead.
     */
    private String accountType;

    /**
     * Optional and set later through setErrorHandler. While it is null, every forwarded failure is
     * silently dropped.
     */
    private ErrorHandler errorHandler;

    private EvrezoAccountDeleteListener deleteListener;

    /**
     * Shared singleton, so a callback set during login stays reachable by other code through
     * EvrezoAccountManagerCallbackHandler.getInstance().
     */
    public EvrezoAccountManagerCallbackHandler handler = EvrezoAccountManagerCallbackHandler.getInstance();

    /**
     * Holds every request started here. clear() in unsubscribe disposes them but leaves the
     * container usable for later requests.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Inject
    public EvrezoAccountManager(EvrezoDefaultAccountManagagerInterface accountManager,
                                 EvrezoAccountDeleteListener deleteListener,
                                 APIManagerInterface apiManager,
                                 String accountType) {
        this.accountManager = accountManager;
        this.deleteListener = deleteListener;
        this.apiManager = apiManager;
        this.accountType = accountType;
        // Registering in the constructor means onAccountsUpdated can fire for this instance as
        // soon as it exists. The two trailing arguments are passed through to the wrapper
        // unchanged.
        this.accountManager.addOnAccountsUpdatedListener(this, null, true);
    }

    @Override
    public boolean isUserLoggedIn() {
        return accountManager.isUserLoggedIn("com.oblera.evrezo");
    }

    @Override
    public void logout() {
        if (isUserLoggedIn()) {
            // The token is read before the account is removed so it can still be sent to the
            // logout endpoint.
            String token = accountManager.peekAuthToken("com.oblera.evrezo");
            invalidateAuthToken(token);

            callLogoutEndpoint(token);
        }
        // The shared callback is cleared even when no user was logged in.
        handler.clear();
    }

    /**
     * Clears local login state in three steps: the token, then the account, then its cached copy.
     */
    public void invalidateAuthToken(String token) {
        accountManager.invalidateAuthToken(accountType, token);
        accountManager.removeAccount();
        accountManager.deleteAccountFromCache();
    }

    /**
     * The local account is already gone when this request runs, so its result only affects logging
     * and error forwarding.
     */
    private void callLogoutEndpoint(String token) {
        Disposable disposable = apiManager.evrezoAPIService().logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseModel>() {
                    @Override
                    public void accept(BaseResponseModel response) throws Exception {
                        // A null success flag is ignored. False is forwarded as an error, and true
                        // is only logged.
                        if (response.getSuccess() != null) {
                            if (response.getSuccess()) {
                                Timber.tag(getClass().getSimpleName()).i("Logout was successful");
                            } else {
                                if (errorHandler != null) {
                                    errorHandler.forwardError(new Exception("Logout was unsuccessful"));
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (errorHandler != null) {
                            errorHandler.forwardError(throwable);
                        }
                    }
                });
        subscriptions.add(disposable);
    }

    @Override
    public boolean login(Activity activity, Intent intent, EvrezoAccountManagerCallback callback) {
        // Holds true when no user is logged in. Only then is the authenticator activity started,
        // and the same value is returned to the caller.
        boolean isLoggedIn = !isUserLoggedIn();
        if (isLoggedIn) {
            intent.putExtra("IS_ADDING_ACCOUNT", false);
            intent.putExtra("key_client_id", apiManager.getClientId());
            intent.putExtra("key_account_type", accountType);
            // A null callback leaves any callback already in the shared handler in place.
            if (callback != null) {
                handler.setCallback(callback);
            }
            intent.setClass(activity, EvrezoAuthenticatorActivity.class);
            // Request code 200 identifies this result in the activity's onActivityResult.
            activity.startActivityForResult(intent, 200);
        }
        return isLoggedIn;
    }

    @Override
    public String getToken() {
        if (!isUserLoggedIn()) {
            return null;
        }
        return accountManager.peekAuthToken("com.oblera.evrezo");
    }

    @Override
    public String getRefreshToken() {
        if (!isUserLoggedIn()) {
            return null;
        }

        Account account = accountManager.getAccount();
        String token = null;
        Response<OAuthResponseModel> response;
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("email", account.name);
            params.put("password", accountManager.getPassword(account));

            response = apiManager.evrezoAPIService().login(params).execute();
            if (response != null && response.isSuccessful()) {
                token = response.body().getAccountToken();
                accountManager.setAuthToken(account, "com.oblera.evrezo", token);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return token;
    }

    @Override
    public void showTermsDialogIfNeeded(final Activity activity, final long accountId, final String accountToken, final TermsCallback callback) {
        if (activity != null) {
            Disposable disposable = apiManager.evrezoAPIService().hasAcceptedTerms(accountId, accountToken)
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TermsResponseModel>() {
                        @Override
                        public void accept(TermsResponseModel termsModel) throws Exception {
                            if (termsModel.getSuccess()) {
                                if (!termsModel.isTermsAccepted()) {
                                    showTermsDialog(activity, accountId, termsModel, accountToken, callback);
                                } else {
                                    if (callback != null) {
                                        callback.onFinish();
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (errorHandler != null) {
                                errorHandler.forwardError(throwable);
                            }
                        }
                    });
            subscriptions.add(disposable);
        }
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    @Override
    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    /**
     * Only a successful accept can close this dialog. autoDismiss(false) keeps it open after a
     * tap, and cancelable(false) ignores back presses and outside touches.
     */
    private void showTermsDialog(final Activity activity, final long accountId, TermsResponseModel termsModel, final String accountToken, final TermsCallback callback) {
        SpannableString generatedMessage = TermsMessageFactory.getTermsMessageWithLinks(termsModel, activity);

        new MaterialDialog.Builder(activity)
                .title(R.string.terms_dialog_title)
                .titleColor(Color.BLACK)
                .content(generatedMessage)
                .contentColor(Color.BLACK)
                .positiveText(activity.getString(R.string.ok))
                .positiveColorRes(R.color.medium_blue)
                .autoDismiss(false)
                .cancelable(false)
                .widgetColorRes(R.color.list_dialog_background)
                .backgroundColorRes(R.color.list_dialog_background)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(final MaterialDialog dialog, final DialogAction which) {
                        // The button stays disabled while the accept request runs, so repeated
                        // taps do not send it twice. It is enabled again on a negative response or an error.
                        dialog.getActionButton(which).setEnabled(false);

                        Disposable disposable = apiManager.evrezoAPIService().acceptTerms(accountId, accountToken)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BaseResponseModel>() {
                                    @Override
                                    public void accept(BaseResponseModel responseModel) throws Exception {
                                        if (responseModel != null) {
                                            // Acceptance needs both the success flag and a 200
                                            // status code. Anything else shows the failure toast
                                            // and lets the user tap again.
                                            if (responseModel.getSuccess() && responseModel.getStatusCode() == 200) {
                                                CustomToast.show(activity, activity.getResources().getString(R.string.terms_successful_accept));
                                                dialog.dismiss();
                                                if (callback != null) {
                                                    callback.onFinish();
                                                }
                                            } else {
                                                CustomToast.show(activity, activity.getResources().getString(R.string.terms_unsuccessful_accept));
                                                dialog.getActionButton(which).setEnabled(true);
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        dialog.getActionButton(which).setEnabled(true);
                                        if (errorHandler != null) {
                                            errorHandler.forwardError(throwable);
                                        }
                                    }
                                });
                        // Added to the shared container, so unsubscribe also cancels a pending
                        // accept request.
                        subscriptions.add(disposable);
                    }
                })
                .build()
                .show();
    }

    @Override
    public Intent addAccount(String accountToken, String businessType, String email, String password, boolean isSkipping, Intent intent) {
        final Account account = new Account(email, accountType);
        // When explicit adding reports false, the existing account only gets its password updated.
        if (!accountManager.addAccountExplicitly(account, password, null)) {
            accountManager.setPassword(account, password);
        }
        accountManager.setAuthToken(account, "com.oblera.evrezo", accountToken);
        if (!isSkipping) {
            accountManager.setSelectedAccount(account);
        }
        accountManager.setBusinessType(account, businessType);

        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, accountToken);
        intent.putExtra(AccountManager.KEY_PASSWORD, password);

        return intent;
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // The accounts array is ignored, and only the current login state decides. The listener
        // can therefore fire on several updates in a row.
        if (!isUserLoggedIn() && deleteListener != null) {
            deleteListener.onAccountDeleted();
        }
    }

    @Override
    public Observable<Boolean> isUserSubscribed() {
        if (!isUserLoggedIn()) {
            return Observable.error(new Throwable());
        }

        return apiManager.evrezoAPIService().isSubscribed(getToken()).map(new Function<NewsletterResponseModel, Boolean>() {
            @Override
            public Boolean apply(NewsletterResponseModel newsletterResponseModel) throws Exception {
                return newsletterResponseModel.isSubscribed();
            }
        });
    }

    @Override
    public Observable<BaseResponseModel> subscribeUser() {
        if (!isUserLoggedIn()) {
            return Observable.error(new Throwable());
        }

        return apiManager.evrezoAPIService().subscribe(getToken());
    }

    @Override
    public Observable<BaseResponseModel> unsubscribeUser() {
        if (!isUserLoggedIn()) {
            return Observable.error(new Throwable());
        }

        return apiManager.evrezoAPIService().unsubscribe(getToken());
    }

    @Override
    public void removePreviousAccounts() {
        // Removes every account of the injected account type through the wrapper.
        accountManager.removeAccounts(accountType);
    }
}
