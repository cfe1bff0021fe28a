/*
 * Contract that EvrezoDefaultAccountManagager implements. Methods without an Account argument act
 * on the account stored by setSelectedAccount; the rest act on the account passed in.
 */
package com.oblera.scm.evrezo.account.authenticator.manager.wrapper;

import android.accounts.Account;
import android.accounts.OnAccountsUpdateListener;
import android.os.Bundle;
import android.os.Handler;

public interface EvrezoDefaultAccountManagagerInterface {

    void setSelectedAccount(Account account);

    Account getAccount();

    void deleteAccountFromCache();

    boolean addAccountExplicitly(Account account, String password, Bundle userdata);

    void setPassword(Account account, String password);

    void setAuthToken(Account account, String key, String token);

    String peekAuthToken(String tokenKey);

    String getPassword(Account account);

    void invalidateAuthToken(String tokenKey, String token);

    void addOnAccountsUpdatedListener(OnAccountsUpdateListener onAccountsUpdateListener, Handler handler, boolean b);

    void setBusinessType(Account account, String businessType);

    void removeAccount();

    /**
     * Removes every account of the given type from the system, not only the selected one.
     */
    void removeAccounts(String account_type);

    boolean isUserLoggedIn(String accountTokenKey);
}
