/*
 * Keeps the signed-in user's account for the app. It wraps an account manager built through Dagger
 * for login, logout, tokens and subscriptions, and holds the current account model and its ids in
 * static fields shared by all instances. Account data comes from the account REST call or from the
 * login callback and goes into setAccountAndAnalytics, which stores it, saves it as JSON in
 * preferences and posts an AccountMessage on the message bus. When the in-memory model is gone but
 * a session exists, reloadAccount restores it from preferences. If that fails, or a 401 arrives
 * with no refresh token while signed in, a static flag makes the next
 * navigateToListingIfUserIsLoggedOut sign out and open the listing screen.
 */
package com.oblera.scm.evrezo.backend.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.oblera.hungary.analytics.AnalyticsMetrics;
import com.oblera.hungary.signal.SignalConfig;
import com.oblera.hungary.signal.SignalHandler;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountDeleteListener;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerCallback;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerInterface;
import com.oblera.scm.evrezo.account.di.component.DaggerEvrezoAccountManagerComponent;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule;
import com.oblera.scm.evrezo.backend.bus.messages.AccountMessage;
import com.oblera.scm.evrezo.backend.bus.messages.DiscussionFinishedMessage;
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder;
import com.oblera.scm.evrezo.backend.bus.messages.OkConnectionMessage;
import com.oblera.scm.evrezo.base.model.AccountModel;
import com.oblera.scm.evrezo.base.model.BaseResponseModel;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.exception.RestException;
import com.oblera.scm.evrezo.features.account.UnableToLoginException;
import com.oblera.scm.evrezo.features.favourites.FavouriteHandler;
import com.oblera.scm.evrezo.tracking.EventType;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.view.CustomToast;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

public class UserAccountManager implements EvrezoAccountDeleteListener {

    /**
     * Static, so the account model, its ids and the navigation flag are shared by every instance
     * and outlive any one manager; signOut nulls the three account values.
     */
    private static AccountModel accountInfo;
    private static String accountId;

    @Inject
    AppsFlyerManager appsFlyerManager;

    @Inject
    BrazeManager brazeManager;

    private Context context;

    private EvrezoAccountManagerInterface evrezoAccountManager;

    private FavouriteHandler favouriteHandler;
    private SignalHandler signalHandler;
    private PreferencesManager preferences;
    /**
     * Set when the stored account can't be restored, on a 401 with no refresh token while signed
     * in, or by onAccountDeleted with an account loaded. navigateToListingIfUserIsLoggedOut
     * consumes and clears it, and every constructor call resets it to false.
     */
    private static boolean shouldNavigateToStart;
    private static String accountListId;

    public UserAccountManager(Context context, APIManagerInterface apiManager, FavouriteHandler favouriteHandler, SignalHandler signalHandler) {
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
        this.context = context;
        this.preferences = new PreferencesManager(context);
        // Hands this preferences instance to M, so code reaching preferences through M sees the
        // same object as this manager.
        M.setPreferencesManager(this.preferences);
        // The module receives this object as its delete listener, which is how onAccountDeleted is
        // reached, together with the account type string from resources.
        this.evrezoAccountManager = DaggerEvrezoAccountManagerComponent
                .builder()
                .evrezoAccountManagerModule(new EvrezoAccountManagerModule(
                        context,
                        apiManager,
                        this,
                        context.getString(R.string.general_account_type)))
                .build()
                .provideEvrezoAccountManager();
        shouldNavigateToStart = false;
        this.favouriteHandler = favouriteHandler;
        this.signalHandler = signalHandler;
    }

    public SignalHandler getSignalHandler() {
        return this.signalHandler;
    }

    public boolean isSignedIn() {
        return evrezoAccountManager.isUserLoggedIn();
    }

    public void navigateToListingIfUserIsLoggedOut(Activity activity) {
        // reloadAccount can itself raise the flag when a session exists but the stored account
        // can't be read, so it must run before the check.
        reloadAccount();
        if (shouldNavigateToStart) {
            signOut();
            // Cleared after signOut and before navigating, so each raising of the flag leads to
            // one redirect.
            shouldNavigateToStart = false;
            navigateToList(activity);
        }
    }

    public void showTermsDialog(Activity activity) {
        // Skips when no account id is loaded or it is blank; a non-numeric id would make
        // Long.valueOf throw NumberFormatException, which is not caught here.
        if (getAccountId() != null && !TextUtils.isEmpty(getAccountId().trim())) {
            evrezoAccountManager.showTermsDialogIfNeeded(activity, Long.valueOf(getAccountId()), getToken(), null);
        }
    }

    public Observable<Boolean> isUserSubscribed() {
        return evrezoAccountManager.isUserSubscribed();
    }

    public Observable<BaseResponseModel> unsubscribeUser() {
        return evrezoAccountManager.unsubscribeUser();
    }

    public Observable<BaseResponseModel> subscribeUser() {
        return evrezoAccountManager.subscribeUser();
    }

    public void unsubscribe() {
        evrezoAccountManager.unsubscribe();
    }

    public void setErrorHandlingInterface(String errorMessage) {
        // The handler logs each error's message under the given label to Crashlytics instead of
        // rethrowing it.
        evrezoAccountManager.setErrorHandler(throwable -> FirebaseCrashlyticsUtil.log(errorMessage, throwable.getMessage()));
    }

    public boolean isOwnAd(Long accountId) {
        // Compares as strings: with no account loaded getAccountId is null and the result is
        // false, and a null argument becomes "null", which a Long-derived id never equals.
        return String.valueOf(accountId).equals(getAccountId());
    }

    public void navigateToList(Activity activity) {
        activity.startActivity(RemoteListActivity.newIntent(activity));
    }

    public void refresh() {
        // Passing false means a refresh posts no OkConnectionMessage and skips the login-time
        // registration in setAccountAndAnalytics.
        fetchAccount(false);
    }

    private void fetchAccount(boolean justLoggedIn) {
        // An account request answered with 401 while a refresh token exists is retried once
        // inside createAccountObservable, by then with the refreshed token.
        createAccountObservable()
                .flatMap(
                        accountModel -> {
                            // A null model from the first request triggers one more request, and
                            // that second result is passed on as it is.
                            if (accountModel == null) {
                                return createAccountObservable();
                            }
                            return Observable.just(accountModel);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        accountModel -> {
                            if (justLoggedIn) {
                                M.getMessageBus().post(new OkConnectionMessage());
                            }
                            // Both paths deliver on the main thread because of observeOn, so the
                            // static fields and bus posts are updated there.
                            setAccountAndAnalytics(justLoggedIn, accountModel);
                        },
                        throwable -> {
                            // On failure listeners get a negative AccountMessage and
                            // DiscussionFinishedMessage; a login-time fetch posts
                            // OkConnectionMessage whether it succeeds or fails.
                            M.getMessageBus().post(new AccountMessage(false));
                            M.getMessageBus().post(new DiscussionFinishedMessage(false));
                            if (justLoggedIn) {
                                M.getMessageBus().post(new OkConnectionMessage());
                            }
                        });
    }

    public void register(Activity activity, Intent intent) {
        // Registration uses the same login flow; any difference comes only from the intent passed
        // in.
        signIn(activity, intent);
    }

    public void signIn(Activity activity, Intent intent) {
        signIn(activity, intent, null);
    }

    public void signIn(Activity activity, Intent intent, AccountLoginCallback accountLoginCallback) {
        showAccountLogin(activity, intent, accountLoginCallback);
    }

    public void signOut() {
        signOut(true);

    }

    public void signOut(boolean broadcastEventTracking) {
        // The session is ended in the account manager first, while the account model is still
        // present so the signal unsubscription below can use its account id.
        evrezoAccountManager.logout();

        String token = SignalConfig.INSTANCE.getToken();
        // Notifications are cleared and the signal subscription removed only when both an account
        // model and a signal token exist.
        if (accountInfo != null && token != null) {
            clearAllNotifications();
            signalHandler.unsubscribeFromSignal(accountInfo.getAccountId(), token);
        }

        // An empty string is stored, which readAccount treats as no saved account.
        preferences.setAccountData("");
        favouriteHandler.clear();
        accountInfo = null;
        accountId = null;
        accountListId = null;

        // signOut(false) is used when a new login replaces an existing session, so no logged-out
        // page event is posted then.
        if (broadcastEventTracking) {
            M.getMessageBus().post(new EventBuilder().eventType(EventType.PAGE_ACCOUNT_LOGGED_OUT).level2Site("account").build());
        }

        AnalyticsMetrics.INSTANCE.clearUserId();
    }

    private void clearAllNotifications() {
        if (context == null)
            return;

        NotificationManager nMgr = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        if (nMgr != null)
            nMgr.cancelAll();
    }

    /**
     * Restores accountInfo from preferences when needed and fails if it can't be loaded. Unknown requirement names
     * are ignored, and an empty array passes for any signed-in user. Region is only checked for
     * null, not for emptiness.
     */
    public boolean isRequirementsFulfilled(String[] requirements) {
        // getAccountInfo may restore the model from preferences first; the loop then reads the
        // static field it fills. Example: {"email","region"} with an empty email returns false on
        // the first entry.
        if (isSignedIn() && getAccountInfo() != null) {
            for (String requirement : requirements) {
                if ("name".equals(requirement)) {
                    if (accountInfo.getName() == null || accountInfo.getName().isEmpty()) {
                        return false;
                    }
                }
                if ("email".equals(requirement)) {
                    if (accountInfo.getEmail() == null || accountInfo.getEmail().isEmpty()) {
                        return false;
                    }
                }
                if ("region".equals(requirement)) {
                    if (accountInfo.getRegion() == null) {
                        return false;
                    }
                }
                if ("phone".equals(requirement)) {
                    if (accountInfo.getPhone() == null || accountInfo.getPhone().isEmpty()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void modifyAccount(String name, String phone, boolean isCompany, String accountNumber, final Action onModifyAccountError) {
        // The update runs synchronously inside create on an io thread; a non-2xx response is
        // turned into an error by networkUtil, and any thrown exception is logged and forwarded.
        Observable
                .create(e -> {
                    Map<String, Object> queryParam = new HashMap<>();
                    queryParam.put("name", name);
                    queryParam.put("phone", phone);
                    // The company flag is sent as 1 or 0 rather than as a boolean.
                    queryParam.put("is_company", isCompany ? 1 : 0);
                    queryParam.put("bank_account_number", accountNumber);

                    try {
                        Response response = M.getApiManager().evrezoAPIService().updateAccount(getToken(), queryParam).execute();
                        if (response.isSuccessful()) {
                            e.onNext(response.body());
                            e.onComplete();
                        } else {
                            e.onError(M.getApiManager().networkUtil().restException(response));
                        }
                    } catch (Exception ex) {
                        Timber.tag(UserAccountManager.class.getSimpleName()).e(ex);
                        e.onError(ex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    CustomToast.show(context, context.getResources().getString(R.string.modify_acc_success));
                    // refresh fetches the account again so the stored model reflects the change.
                    refresh();
                }, error -> {
                    // Server errors show their own message; any other failure, such as an I/O
                    // exception from execute, shows the generic failure text.
                    if (error instanceof RestException) {
                        CustomToast.show(context, error.getMessage());
                    } else {
                        CustomToast.show(context, context.getResources().getString(R.string.modify_acc_failed));
                    }
                    // The error callback runs on every failure, after the toast.
                    onModifyAccountError.run();
                });
    }

    /**
     * The refresh token only gates the chain: when it is null the stream errors and no account
     * request is made, and its value is not passed on. The returned Observable is cold, so the
     * caller subscribes and chooses threads.
     */
    public Observable<AccountModel> reauthentication() {
        return Observable
                .create(e -> {
                    String refreshToken = evrezoAccountManager.getRefreshToken();
                    if (refreshToken != null) {
                        e.onNext(refreshToken);
                        e.onComplete();
                    } else {
                        e.onError(null);
                    }
                })
                .flatMap(s -> createAccountObservable())
                .flatMap(accountModel -> {
                    if (accountModel == null) {
                        return createAccountObservable();
                    }
                    return Observable.just(accountModel);
                });
    }

    @SuppressLint("CheckResult")
    public void autoLogin() {
        // Only checks that a refresh token exists; the account fetch is then started by
        // fetchAccount with justLoggedIn true, so a successful auto login runs the full login
        // registration.
        Observable
                .create(e -> {
                    String refreshToken = evrezoAccountManager.getRefreshToken();
                    if (refreshToken != null) {
                        e.onNext(refreshToken);
                        e.onComplete();
                    } else {
                        e.onError(null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        refreshToken ->
                                fetchAccount(true),
                        throwable -> {
                            // With no refresh token only DiscussionFinishedMessage(false) is
                            // posted; no AccountMessage is sent on this path.
                            M.getMessageBus().post(new DiscussionFinishedMessage(false));
                        });
    }

    @SuppressLint("CheckResult")
    public void changePassword(EditText currentPassword, EditText newPassword, EditText confirmationPassword, Action onChangePasswordError) {
        Observable
                .create(e -> {

                    try {
                        Response response = M.getApiManager().evrezoAPIService().changePassword(getToken(),
                                currentPassword.getText().toString(),
                                newPassword.getText().toString()).execute();
                        if (response.isSuccessful()) {
                            e.onNext(response.body());
                            e.onComplete();
                        } else {
                            e.onError(M.getApiManager().networkUtil().restException(response));
                        }
                    } catch (Exception ex) {
                        Timber.tag(UserAccountManager.class.getSimpleName()).e(ex);
                        e.onError(ex);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    CustomToast.show(context, context.getResources().getString(R.string.change_password_success));
                    newPassword.setText("");
                    confirmationPassword.setText("");
                    currentPassword.setText("");
                    newPassword.setSelected(false);
                    confirmationPassword.setSelected(false);
                    currentPassword.setSelected(false);
                    newPassword.clearFocus();
                    confirmationPassword.clearFocus();
                    currentPassword.clearFocus();
                    onChangePasswordError.run();
                }, error -> {
                    if (error instanceof RestException) {
                        CustomToast.show(context, error.getMessage());
                    } else {
                        CustomToast.show(context, context.getResources().getString(R.string.change_password_failed));
                    }
                    onChangePasswordError.run();
                });

    }

    @Override
    public void onAccountDeleted() {
        // Raises the flag only for an account already loaded in memory; the actual sign-out waits
        // for navigateToListingIfUserIsLoggedOut.
        if (accountInfo != null) {
            shouldNavigateToStart = true;
        }
    }

    public boolean isD2DDisabled() {
        // The Boolean is checked for null before unboxing, so a missing value counts as not
        // disabled.
        return accountInfo != null && accountInfo.getBuyerD2DDisabled() != null && accountInfo.getBuyerD2DDisabled();
    }

    public AccountModel getAccountInfo() {
        // Reading through this getter can restore the model from preferences, and can raise the
        // navigation flag when that fails.
        reloadAccount();
        return accountInfo;
    }

    public String getToken() {
        return evrezoAccountManager.getToken();
    }

    public PreferencesManager getPreferences() {
        return preferences;
    }

    public boolean isFavouriteSearch(String query) {
        // Favourite searches count only while logged in, whatever the handler holds.
        return evrezoAccountManager.isUserLoggedIn() && this.favouriteHandler.isFavouriteSearch(query);
    }

    public FavouriteHandler getFavouriteHandler() {
        return favouriteHandler;
    }

    public String getAccountId() {
        // Unlike getAccountInfo this does not call reloadAccount, so it can be null while a
        // session exists until something triggers a reload.
        return accountId;
    }

    public String getAccountListId() {
        return accountListId;
    }

    private void showAccountLogin(Activity activity, Intent intent, AccountLoginCallback accountLoginCallback) {
        // loginSuccess stores the model with justLoggedIn true and subscribes to signals under the
        // login account id only when a signal token exists.
        EvrezoAccountManagerCallback evrezoAccountManagerCallback = new EvrezoAccountManagerCallback() {
            @Override
            public void loginSuccess(AccountModel accountModel, String loginToken, String loginAccountId) {
                if (SignalConfig.INSTANCE.getToken() != null) {
                    signalHandler.subscribeToSignal(loginAccountId, SignalConfig.INSTANCE.getToken());
                }

                setAccountAndAnalytics(true, accountModel);

                // A database named EmailDb is deleted on each login when one is present.
                if (Arrays.asList(context.databaseList()).contains("EmailDb")) {
                    context.deleteDatabase("EmailDb");
                }

                // The optional callback runs last, after the account state is set.
                if (accountLoginCallback != null) {
                    accountLoginCallback.finish();
                }
            }

            @Override
            public void tealiumCall(int reason) {
                tealiumHandler(reason);
            }
        };

        // An existing session is ended without the logged-out page event before a new login
        // starts, so the old account state and favourites are cleared.
        if (isSignedIn()) {
            signOut(false);
        }

        // A false return from login is only recorded to Crashlytics with the activity class name;
        // nothing is shown to the user.
        if (!evrezoAccountManager.login(activity, setConfigIntentKeys(intent), evrezoAccountManagerCallback)) {
            FirebaseCrashlyticsUtil.recordException(new UnableToLoginException(activity.getClass().getName()));
        }
    }

    private Intent setConfigIntentKeys(Intent intent) {
        // A null intent is replaced by an empty one, so login always receives a non-null intent.
        return (null == intent) ? new Intent() : intent;
    }

    private void performActionAfterLogin() {
        this.favouriteHandler.refresh();

        brazeManager.log("log_in_successful");
        appsFlyerManager.log("log_in_successful", Collections.emptyMap());
    }

    private void tealiumHandler(int which) {
        EventType eventType;
        String pulseScreenId;
        // Reason 1 maps to registration, 2 to password reset, and any other value to the login
        // page event.
        if (which == 1) {
            eventType = EventType.PAGE_REGISTER_PAGE;
            pulseScreenId = "registration_page";
        } else if (which == 2) {
            eventType = EventType.PAGE_RESET_PASSWORD;
            pulseScreenId = "forgot_password_page";
        } else {
            eventType = EventType.PAGE_ACCOUNT_LOGGED_IN;
            pulseScreenId = "login_page";
        }
        M.getMessageBus().post(new EventBuilder().eventType(eventType).level2Site("account").pulseScreenId(pulseScreenId).build());
    }

    private void setAccountAndAnalytics(boolean justLoggedIn, AccountModel loginAccountModel) {
        accountInfo = loginAccountModel;
        // Requires a non-null model with a non-null account id; calling toString on a null id
        // throws NullPointerException.
        accountId = accountInfo.getAccountId().toString();
        accountListId = accountInfo.getAccountListId();
        // Per-user preferences are loaded by account id before the model is saved.
        preferences.loadUserPrefs(context, accountId);
        writeAccount();

        // Only a fresh login registers the user id with Braze and analytics, refreshes favourites
        // and logs the login events; refresh calls skip this.
        if (justLoggedIn) {
            brazeManager.registerUserId(accountId);
            AnalyticsMetrics.INSTANCE.setUserId("evrezo.hu", accountId);
            performActionAfterLogin();
        }

        // A "braze" entry in the GDPR objections disables Braze, and its absence, including a null
        // list, enables it again on every account update.
        if (loginAccountModel.getGdprObjections() != null && loginAccountModel.getGdprObjections().contains("braze")) {
            brazeManager.disable();
        } else {
            brazeManager.enable();
        }

        // Posted last, so listeners see the static fields already set.
        M.getMessageBus().post(new AccountMessage(true));
    }

    private Observable<AccountModel> createAccountObservable() {
        // Runs the request synchronously on whatever thread subscribes; callers add
        // subscribeOn(io).
        return Observable.create(e -> {
            try {
                Response<AccountModel> response = M.getApiManager().evrezoAPIService().account(getToken()).execute();
                if (response.isSuccessful()) {
                    e.onNext(response.body());
                    e.onComplete();
                } else if (response.code() == 401) {
                    // The request is retried once, by then with the refreshed token
                    if (evrezoAccountManager.getRefreshToken() != null) {
                        // The retry calls getToken() again rather than reusing the earlier value.
                        Response<AccountModel> retried = M.getApiManager().evrezoAPIService().account(getToken()).execute();
                        if (retried.isSuccessful()) {
                            e.onNext(retried.body());
                            e.onComplete();
                        } else {
                            e.onError(M.getApiManager().networkUtil().restException(retried));
                        }
                    } else {
                        // With no refresh token the request fails. The navigate-to-start flag
                        // applies only while a session still exists.
                        if (isSignedIn()) {
                            shouldNavigateToStart = true;
                        }
                        e.onError(null);

                    }
                } else {
                    // Other failure codes become the error built by networkUtil and are not
                    // retried.
                    e.onError(M.getApiManager().networkUtil().restException(response));
                }
            } catch (Exception ex) {
                // Network and parsing exceptions are logged and forwarded as the stream's error.
                Timber.tag(UserAccountManager.class.getSimpleName()).e(ex);
                e.onError(ex);
            }
        });
    }

    private void reloadAccount() {
        // Restores only when a session exists and memory is empty, so a loaded model is never
        // overwritten from preferences.
        if (evrezoAccountManager.isUserLoggedIn() && accountInfo == null) {
            accountInfo = readAccount();
            if (accountInfo != null && accountInfo.getAccountId() != null) {
                accountId = accountInfo.getAccountId().toString();
                accountListId = accountInfo.getAccountListId();
            } else {
                // A session whose stored account can't be read, or has no id, is marked for
                // sign-out on the next navigateToListingIfUserIsLoggedOut.
                shouldNavigateToStart = true;
            }
        }
    }

    private void writeAccount() {
        try {
            // Serialization errors are swallowed, so a failed write leaves the previously stored
            // value in place.
            preferences.setAccountData(new Gson().toJson(accountInfo));
        } catch (Exception ignored) {
        }
    }

    private AccountModel readAccount() {
        AccountModel accountModel = null;
        String data = preferences.getAccountData();
        // Null or empty data gives null without parsing, and malformed JSON also gives null.
        if (!TextUtils.isEmpty(data)) {
            try {
                accountModel = new Gson().fromJson(data, AccountModel.class);
            } catch (Exception e) {
                return null;
            }
        }
        return accountModel;
    }

    /**
     * Called by the login flow once account state is stored after a successful login.
     */
    public interface AccountLoginCallback {

        void finish();
    }

}
