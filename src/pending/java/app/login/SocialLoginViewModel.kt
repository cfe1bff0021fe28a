package app.login

import app.analytics3.EventTracker
import com.google.android.gms.internal.ads.kx_2
import app.config2.RemoteConfigHelper
import consumers.SuccessConsumer
import app.chat.handlers.LambdaDispatcher
import disposables.CompositeDisposable
import app.login2.LoginFragment
import mainthread.AndroidSchedulers
import auth.provider.ParcelableProvider
import rxsingle.LifecycleBinding
import schedulers.Schedulers
import app.auth2.LoginWithEmailUseCase
import app.auth2.LoginWithFacebookUseCase
import usecases.LoginWithGoogleUseCase

class SocialLoginViewModel(
    val configValues: RemoteConfigHelper,
    val loginWithGoogleUseCase: LoginWithGoogleUseCase,
    val loginWithFacebookUseCase: LoginWithFacebookUseCase,
    val loginWithEmailUseCase: LoginWithEmailUseCase,
    val eventTracker: EventTracker
) : kx_2(6, false) {
    var lastEmail: String? = null
    var loginInProgress = false

    fun subscribeToLogin(
        event: LifecycleBinding,
        parcelableProvider: ParcelableProvider
    ) {
        // The loading dialog is shown only when a fragment is attached, but the subscription
        // starts either way.
        val loginFragment = this.a as LoginFragment?
        if (loginFragment != null) {
            loginFragment.loading.show(loginFragment.childFragmentManager)
        }
        // The subscription joins the composite, so disposing the composite also stops these
        // callbacks.
        val disposables = this.b as CompositeDisposable
        // Work is subscribed on the io scheduler, and both callbacks run on the Android main
        // thread.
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
