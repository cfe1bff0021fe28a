/*
 * Operations for the login flow: storing a newly signed-in account and returning its intent,
 * removing older accounts, checking terms, and cancelling pending requests.
 */
package com.oblera.scm.evrezo.account.authenticator.manager;

import android.app.Activity;
import android.content.Intent;

public interface EvrezoAccountManagerLoginInterface {

    Intent addAccount(String accountToken, String businessType, String accountName, String password, boolean isSkipping, Intent intent);

    void removePreviousAccounts();

    void showTermsDialogIfNeeded(final Activity activity, final long accountId, final String accountToken, final TermsCallback callback);

    void unsubscribe();
}
