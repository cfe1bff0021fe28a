/*
 * Hosts the login, registration or forgot-password fragment within the authenticator flow and
 * turns a successful login into an added account. onCreate reads the launch extras, builds the
 * REST, account manager and repository graphs, removes earlier accounts, then shows the first
 * fragment. Fragments get their repository graph through repositoryComponent. addAccount stores
 * the new account and sets the result both for the account framework and for a caller waiting on
 * an activity result. It then waits for the terms step to finish, so the inherited finish delivers
 * that result.
 */
package com.oblera.scm.evrezo.account.base.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerCallbackHandler;
import com.oblera.scm.evrezo.account.authenticator.manager.EvrezoAccountManagerLoginInterface;
import com.oblera.scm.evrezo.account.authenticator.manager.TermsCallback;
import com.oblera.scm.evrezo.account.base.view.fragment.BaseAccountLoginFragment;
import com.oblera.scm.evrezo.account.di.component.DaggerEvrezoAccountManagerComponent;
import com.oblera.scm.evrezo.account.di.component.DaggerEvrezoAuthenticatorPresenterComponent;
import com.oblera.scm.evrezo.account.di.component.EvrezoAccountManagerComponent;
import com.oblera.scm.evrezo.account.di.component.EvrezoAuthenticatorPresenterComponent;
import com.oblera.scm.evrezo.account.di.module.EvrezoAccountManagerModule;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordFragment;
import com.oblera.scm.evrezo.account.login.view.LoginFragment;
import com.oblera.scm.evrezo.account.model.LoginModel;
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.di.component.DaggerRestComponent;
import com.oblera.scm.evrezo.base.rest.di.component.RestComponent;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import okhttp3.logging.HttpLoggingInterceptor;

public class EvrezoAuthenticatorActivity extends AuthenticatorActivity implements GeneratedComponentManager<Object> {

    /** The login layout it shares with AuthenticationActivity holds the terms view, a Hilt view that takes its graph from here. */
    private ActivityComponentManager componentManager;

    protected APIManagerInterface apiManager;
    public EvrezoAccountManagerCallbackHandler handler = EvrezoAccountManagerCallbackHandler.getInstance();
    private boolean isAddingNewAccountFromSetting;
    private String clientId;
    private EvrezoAccountManagerLoginInterface accountManager;
    private String accountType;
    private EvrezoAuthenticatorPresenterComponent repositoryComponent;

    @Override
    protected void onCreate(Bundle icicle) {
        // These values feed initDagger and addAccount; a missing extra leaves the flag false and
        // the strings null.
        Intent intent = getIntent();
        // Set by EvrezoAuthenticator.addAccount; false when the app opens this screen itself.
        isAddingNewAccountFromSetting = intent.getBooleanExtra("IS_ADDING_ACCOUNT", false);
        clientId = intent.getStringExtra("key_client_id");
        accountType = intent.getStringExtra("key_account_type");
        super.onCreate(icicle);
        setContentView(R.layout.login_activity_layout);

        // If both start flags are set, registration wins over forgot password; with neither set,
        // the login fragment is shown.
        boolean startWithRegistration = intent.getBooleanExtra("key_registration_start", false);
        boolean startWithForgotPassword = intent.getBooleanExtra("key_forgot_password_start", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // accountManager stays null until initDagger runs, so removePreviousAccounts must come
        // after it.
        initDagger();
        accountManager.removePreviousAccounts();

        BaseAccountLoginFragment baseAccountLoginFragment;
        String tag;
        if (startWithRegistration) {
            baseAccountLoginFragment = new RegistrationFragment();
            tag = "registration_fragment";
        } else if (startWithForgotPassword) {
            baseAccountLoginFragment = new ForgotPasswordFragment();
            tag = "forgot_password_fragment";
        } else {
            baseAccountLoginFragment = LoginFragment.getInstance();
            tag = "login_fragment";
        }

        // On recreation the fragment manager restores the existing fragment, and adding it again
        // would stack a second copy; the fragment built above then goes unused.
        if (icicle == null) {
            addFragment(com.oblera.scm.evrezo.R.id.login_fragment_container, baseAccountLoginFragment, tag);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With one entry left, back leaves the screen. finish then reports the result that was
        // set, or a cancel if none was set, to the waiting account request.
        if (fm.getBackStackEntryCount() == 1) {
            super.onBackPressed();
            finish();
        } else {
            fm.popBackStack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up button acts like the back key, and the superclass result is still
        // returned.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initDagger() {
        // HTTP logging is off. apiManager is built first because both the account manager module
        // and the repository module take it, so all three share one API manager.
        HttpLoggingInterceptor.Level loggingLevel = HttpLoggingInterceptor.Level.NONE;
        RestComponent restComponent = DaggerRestComponent.builder()
                .restModule(new RestModule(this, clientId, loggingLevel))
                .build();

        apiManager = restComponent.provideAPIManager();

        EvrezoAccountManagerComponent accountManagerComponent = DaggerEvrezoAccountManagerComponent.builder()
                .evrezoAccountManagerModule(new EvrezoAccountManagerModule(this, apiManager, null, accountType))
                .build();

        accountManager = accountManagerComponent.provideEvrezoLoginAccountManager();

        repositoryComponent = DaggerEvrezoAuthenticatorPresenterComponent.builder()
                .evrezoAuthenticatorRepositoryModule(new EvrezoAuthenticatorRepositoryModule(apiManager))
                .build();
    }

    @Override
    public Object generatedComponent() {
        // The Hilt component manager is created on first request, not in onCreate.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    public EvrezoAuthenticatorPresenterComponent repositoryComponent() {
        // If any of the three objects is missing, the whole graph is rebuilt, so the returned
        // component always comes with a matching apiManager and accountManager.
        if (repositoryComponent == null || apiManager == null || accountManager == null) {
            initDagger();
        }
        return repositoryComponent;
    }

    public void addAccount(LoginModel loginModel, String accountName, String password) {
        // The returned intent's extras become the result the account framework receives. The same
        // intent goes to setResult for callers that started this screen for a result.
        final Intent intent = accountManager.addAccount(loginModel.getoAuthResponseModel().getAccountToken(),
                loginModel.getoAuthResponseModel().getBusiness(), accountName, password,
                isAddingNewAccountFromSetting, new Intent());

        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);
        // The app-level login callback fires only when the screen was not opened from the
        // add-account flow and a callback is registered.
        if (!isAddingNewAccountFromSetting && handler.getCallback() != null) {
            handler.getCallback().loginSuccess(loginModel.getAccountModel(), accountName,
                    loginModel.getoAuthResponseModel().getAccountToken());
        }

        // Finishing waits for the terms step: only its onFinish ends the screen, and that is when
        // the result set above is sent.
        accountManager.showTermsDialogIfNeeded(this, loginModel.getAccountModel().getAccountId(),
                loginModel.getoAuthResponseModel().getAccountToken(), new TermsCallback() {
                    @Override
                    public void onFinish() {
                        EvrezoAuthenticatorActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountManager.unsubscribe();
    }
}
