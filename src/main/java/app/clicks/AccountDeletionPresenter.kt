/*
 * Drives account deletion: authentication and deletion requests run on the IO scheduler, and their
 * results come back on the main thread to AuthResultCallback instances, whose number selects the
 * handling. Each subscription is added to the shared disposables collection. The expected order is
 * authenticate, then a confirmation dialog, then deleteAccount, possibly after a newsletter
 * update.
 */
package app.clicks

import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.accountdeletion.view.AccountDeletionAuthenticationActivity
import app.account.request.AuthenticateWithPasswordRequest
import app.account4.AccountProvider
import account.LoginWithEmail
import account.RequestAccountDeletion
import account.SetNewsletterSubscription
import app.forms.IoSchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class AccountDeletionPresenter(
    accountProvider: AccountProvider,
    val authenticateUseCase: LoginWithEmail,
    val schedulers: IoSchedulerProvider,
    val deleteAccountUseCase: RequestAccountDeletion,
    val updateSubscriptionUseCase: SetNewsletterSubscription
) : kx_2(6, false) {

    val accountProvider: AccountProvider
    var confirmed: Boolean? = null

    init {
        this.accountProvider = accountProvider
    }

    /**
     * Shows loading before the request; callback 0 handles the authentication result and callback
     * 2 handles an error, and both clear loading again.
     */
    fun authenticate(password: String) {
        (a as AccountDeletionAuthenticationActivity?)?.setLoading(true)
        disposables.add(
            authenticateUseCase.single(AuthenticateWithPasswordRequest(password = password))
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthResultCallback(this, 0)::invoke, AuthResultCallback(this, 2)::invoke)
        )
    }

    /**
     * Sets no loading state itself, so callers show it first; callback 5 (result) or 1 (error)
     * clears it.
     */
    fun deleteAccount() {
        disposables.add(
            deleteAccountUseCase.single(Unit)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AuthResultCallback(this, 5)::invoke, AuthResultCallback(this, 1)::invoke)
        )
    }
}
