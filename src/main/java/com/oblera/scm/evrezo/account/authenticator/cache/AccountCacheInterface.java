/*
 * Contract for storing, reading and deleting an Account by email key.
 */
package com.oblera.scm.evrezo.account.authenticator.cache;

import android.accounts.Account;

public interface AccountCacheInterface {
    void putAccount(String email, Account account);
    Account getAccount(String email);
    void removeAccount(String email);
}
