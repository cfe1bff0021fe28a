/*
 * Stores Account objects in Hawk key-value storage, keyed by email, behind AccountCacheInterface.
 */
package com.oblera.scm.evrezo.account.authenticator.cache;

import android.accounts.Account;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

public class AccountCache implements AccountCacheInterface {

    @Inject
    public AccountCache(Context context) {
        // Hawk must be initialized before any get or put, and each new instance initializes it
        // again.
        Hawk.init(context).build();
    }

    public void putAccount(String email, Account account) {
        if (Hawk.contains(email)) {
            removeAccount(email);
        }
        Hawk.put(email, account);
    }

    public Account getAccount(String email) {
        // Returns null when the email has no entry.
        return Hawk.get(email, null);
    }

    public void removeAccount(String email) {
        Hawk.delete(email);
    }
}
