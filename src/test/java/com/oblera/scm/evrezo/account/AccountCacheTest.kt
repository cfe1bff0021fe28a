/*
 * Stores two accounts under one key in AccountCache and checks through a second cache instance
 * that storage holds the later one. It then removes the account and expects null.
 */
package com.oblera.scm.evrezo.account

import android.accounts.Account
import com.oblera.scm.evrezo.account.authenticator.cache.AccountCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in account's cache on the real Hawk storage (its encryption falls back where none loads). */
@RunWith(RobolectricTestRunner::class)
class AccountCacheTest {
    @Test
    fun anAccountStoredAgainUnderItsEmailReplacesTheOldOneAndRemovalForgetsIt() {
        val cache = AccountCache(RuntimeEnvironment.getApplication())
        cache.putAccount("anna@example.com", Account("anna@example.com", "first"))
        cache.putAccount("anna@example.com", Account("anna@example.com", "second"))
        // Reading through a fresh AccountCache shows the value was written to storage, not only
        // kept in the first instance.
        assertEquals("second", AccountCache(RuntimeEnvironment.getApplication()).getAccount("anna@example.com").type)
        cache.removeAccount("anna@example.com")
        assertNull(cache.getAccount("anna@example.com"))
    }
}
