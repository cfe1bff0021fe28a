/*
 * Hands the platform's add-account request to the login screen and answers the other account
 * operations with fixed results. The framework reaches this class through the binder that
 * EvrezoAuthenticatorService exposes. addAccount creates no account itself: it returns an intent,
 * and the launched EvrezoAuthenticatorActivity later reports back through the response object
 * carried in that intent.
 */
package com.oblera.scm.evrezo.account.authenticator.manager.service;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity;

public class EvrezoAuthenticator extends AbstractAccountAuthenticator {
    protected Context context;
    protected String accountType;

    public EvrezoAuthenticator(Context context) {
        super(context);
        this.context = context;
        // Read from a string resource once, at construction; addAccount puts its own accountType
        // parameter into the intent, not this field.
        this.accountType = context.getString(R.string.general_account_type);
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // A bundle holding KEY_INTENT makes the caller start this activity. The extra keys are the
        // ones EvrezoAuthenticatorActivity.onCreate reads, and the response lets that activity's
        // finish send back the result or a cancel.
        Intent intent = new Intent(context, EvrezoAuthenticatorActivity.class);
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra("key_client_id", "YOUR_CLIENT_ID");
        intent.putExtra("key_account_type", accountType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle b = new Bundle();
        b.putParcelable(AccountManager.KEY_INTENT, intent);
        return b;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                               String authTokenType, Bundle options) {
        return null;
    }


    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // Only this one token type gets a label, and the label is the type string itself; any
        // other type yields null.
        if (authTokenType.equals("com.oblera.evrezo")) {
            return authTokenType;
        } else {
            return null;
        }
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // Reports that the account has none of the requested features, whatever is asked.
        result.putBoolean("BOOLEAN_RESULT", false);
        return result;
    }
}
