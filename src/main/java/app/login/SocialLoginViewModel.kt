/*
 * Keeps login screen state and starts provider sign-ins. It reaches the screen by casting the
 * inherited a to LoginFragment and collects subscriptions in the inherited b cast to
 * CompositeDisposable. A sign-in Single runs on the io scheduler and is observed on the main
 * thread, so its handlers may touch the fragment.
 */
package app.login

import app.analytics3.EventTracker
import com.google.android.gms.internal.ads.kx_2
import app.config2.RemoteConfigHelper
import consumers.FunctionConsumer as SuccessConsumer
import app.chat.handlers.LambdaDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.login2.LoginFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import auth.provider.ParcelableProvider
import io.reactivex.rxjava3.core.Single as LifecycleBinding
import io.reactivex.rxjava3.schedulers.Schedulers
import app.auth2.LoginWithEmailUseCase
import app.auth2.LoginWithFacebookUseCase
import app.auth2.GoogleLoginUseCase as LoginWithGoogleUseCase
import com.oblera.iberica.evrezo.R

class SocialLoginViewModel(
    val configValues: RemoteConfigHelper,
    val loginWithGoogleUseCase: LoginWithGoogleUseCase,
    val loginWithFacebookUseCase: LoginWithFacebookUseCase,
    val loginWithEmailUseCase: LoginWithEmailUseCase,
    val eventTracker: EventTracker
) : kx_2(6, false) {
    var lastEmail: String? = null
    var loginInProgress = false

    /** Set by the login screen from its intent: the "sign in to continue" label shows. */
    var showLoginToContinueLabel = false

    /** Why the user was signed out, shown once on the login screen's banner. */
    var loggedOutReasonMessage: String? = null

    /** A password reset mail went out: the login screen says so on its banner. */
    fun onForgotPasswordSuccess() {
        // No banner is shown when the cast of a gives null.
        val loginFragment = this.a as LoginFragment?
        loginFragment?.showAlertBanner(loginFragment.getString(R.string.forgot_password_success))
    }

    fun subscribeToLogin(
        event: LifecycleBinding<Any>,
        parcelableProvider: ParcelableProvider
    ) {
        // The debouncer is shown on the child fragment manager, unlike the registration screen,
        // which uses its activity's manager.
        val loginFragment = this.a as LoginFragment?
        if (loginFragment != null) {
            loginFragment.clickDebouncer.show(loginFragment.childFragmentManager)
        }
        // An error goes to AuthResultHandler(this, 0) through DispatchingCallback kind 0, which
        // accept routes to its invoke.
        val disposables = this.b as CompositeDisposable
        disposables.add(event.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                SuccessConsumer(
                    29,
                    LambdaDispatcher(10, this, parcelableProvider)
                ), DispatchingCallback(0, AuthResultHandler(this, 0))
            )
        )
    }
}
