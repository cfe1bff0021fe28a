/*
 * Exposes the locally stored account to blocking callers by running the gateway's suspend lookups
 * inside runBlocking, so each call holds the calling thread until the lookup returns. A separate
 * method starts a profile sync in the background and does not wait for it.
 */
package app.account4

import account3.Account
import app.auth.LocalAuthGateway
import app.forms.ErrorLogger
import account.SyncAccount
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class AccountProvider(
    private val localAuthGateway: LocalAuthGateway,
    private val profileStore: SyncAccount,
    errorLogger: ErrorLogger
) {

    /**
     * Returns null when no account is stored.
     */
    fun fetchAccount(): Account? = runBlocking(EmptyCoroutineContext) {
        localAuthGateway.loadAccount()
    }

    /**
     * Throws IllegalStateException when no account is stored, so the terms use cases stop before
     * reaching the network.
     */
    fun fetchAccountDetails(): Account = runBlocking(EmptyCoroutineContext) {
        checkNotNull(localAuthGateway.loadAccount())
    }

    fun isLoggedIn(): Boolean = runBlocking {
        // The token is read only when an account exists, and both must be present to count as
        // logged in.
        localAuthGateway.loadAccount() != null &&
            localAuthGateway.getAuthToken() != null
    }

    fun observeUpdates() {
        // The sync runs as a suspend call on an IO thread; its result and failure are ignored.
        Single.fromCallable { runBlocking { profileStore.execute(Unit) } }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }
}
