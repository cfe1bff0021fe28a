/*
 * Wraps the platform AccountManager and a key-value account cache so callers can act on one
 * selected account without passing it around. setSelectedAccount stores the account in the cache
 * under "key_account". peekAuthToken, getAccount, removeAccount and isUserLoggedIn read it back
 * from there, so they depend on that call having been made first. The remaining methods hand their
 * arguments straight to AccountManager.
 */
package com.oblera.scm.evrezo.account.authenticator.manager.wrapper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.os.Bundle;
import android.os.Handler;

import com.oblera.scm.evrezo.account.authenticator.cache.AccountCacheInterface;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;

import javax.inject.Inject;

public class EvrezoDefaultAccountManagager implements EvrezoDefaultAccountManagagerInterface {

    private AccountCacheInterface accountCache;
    private AccountManager accountManager;


    @Inject
    public EvrezoDefaultAccountManagager(AccountManager accountManager, AccountCacheInterface accountCacheInterface) {
        accountCache = accountCacheInterface;
        this.accountManager = accountManager;
    }


    public boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
        return accountManager.addAccountExplicitly(account, password, userdata);
    }


    public void setPassword(Account account, String password) {
        accountManager.setPassword(account, password);
    }


    public void setAuthToken(Account account, String key, String token) {
        accountManager.setAuthToken(account, key, token);
    }


    /**
     * Reads the token from the cached selected account, not from an argument.
     */
    public String peekAuthToken(String tokenKey) {
        Account account = accountCache.getAccount("key_account");
        return accountManager.peekAuthToken(account, tokenKey);
    }


    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }


    public void invalidateAuthToken(String tokenKey, String token) {
        accountManager.invalidateAuthToken(tokenKey, token);
    }


    public void addOnAccountsUpdatedListener(OnAccountsUpdateListener onAccountsUpdateListener, Handler handler, boolean b) {
        accountManager.addOnAccountsUpdatedListener(onAccountsUpdateListener, handler, b);
    }


    public void setSelectedAccount(Account account) {
        accountCache.putAccount("key_account", account);
    }

    public Account getAccount() {
        return accountCache.getAccount("key_account");
    }

    /**
     * Clears only the cache entry; the account itself stays registered with AccountManager.
     */
    public void deleteAccountFromCache() {
        accountCache.removeAccount("key_account");
    }

    public void setBusinessType(Account account, String businessType) {
        // Stored as account user data under the key "business".
        accountManager.setUserData(account, "business", businessType);
    }

    public void removeAccount() {
        // Removes the cached selected account from the system with no callback or handler, so the
        // call does not wait for the removal to finish.
        accountManager.removeAccount(accountCache.getAccount("key_account"), null, null);
    }

    public void removeAccounts(String account_type) {

        // Removes every account of the given type, not just the selected one; a null or empty
        // array removes nothing.
        Account[] evrezoAccounts = accountManager.getAccountsByType(account_type);

        if (evrezoAccounts != null && evrezoAccounts.length > 0) {
            for (Account account : evrezoAccounts) {
                accountManager.removeAccount(account, null, null);
            }
        }
    }


    /**
     * Counts as logged in only when a cached account exists and holds a non-empty token for
     * tokenKey.
     */
    public boolean isUserLoggedIn(String tokenKey) {

        Account selectedAccount = accountCache.getAccount("key_account");
        if (selectedAccount == null) {
            return false;
        }

        String sessionToken = null;

        try {
            sessionToken = accountManager.peekAuthToken(selectedAccount, tokenKey);
        } catch (SecurityException e) {
            FirebaseCrashlyticsUtil.recordException(e);
        }

        return sessionToken != null && sessionToken.length() != 0;
    }

}
