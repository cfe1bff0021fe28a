/*
 * One class serves four screens, picked by which constructor runs: each constructor records a kind
 * from 0 to 3 and puts its collaborators into the shared source, useCase, data and eventTracker
 * slots, and later methods cast those slots back to the types that constructor stored. The screen
 * is reached by casting the inherited a to a fragment or view type. Each Rx subscription is added
 * to the inherited b cast to CompositeDisposable, with work on the io scheduler and results on the
 * main thread.
 */
package app.login

import app.account4.AccountProvider
import account.GetNotificationSubscription as AccountRepository
import account.SetNotificationSubscription as AccountUseCase
import app.pushsettings.NotificationSettingsFragment as AccountLoginFragment
import app.analytics3.EventTracker
import app.chat.compose.CallbackDispatcher
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import app.config2.RemoteConfigHelper
import app.chat.handlers.LambdaDispatcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.analytics2.CancelSignUp
import app.login2.RegistrationFragment2
import contact.SendEmailCall as SendEmailUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.network.SafeSuspendCall
import auth.provider.ParcelableProvider
import search.request.SavedSearchListRequest
import io.reactivex.rxjava3.core.Single as LifecycleBinding
import rxsingle.LifecycleEvents
import app.continuation.SavedSearchRemover
import app.continuation.SavedSearchesLoader
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.fragment.SavedSearchFragment as ProviderFragment
import searchui.SavedSearchesView
import app.sendemail.SendEmailIntentExtras
import app.events.Utils as ToastUtils
import app.auth2.LoginWithFacebookUseCase
import app.auth2.GoogleLoginUseCase as LoginWithGoogleUseCase

class AccountLoginViewModel : kx_2 {
    /** Which constructor built this instance; [g] tracks a cancel event only for 0. */
    val kind: Int
    /**
     * Holds the first constructor argument, whose type depends on kind: notification repository,
     * account provider, saved-search loader or remote config, so every reader casts it.
     */
    val source: Any
    /**
     * Holds the second argument (subscription setter, send-email call, saved-search remover or
     * Google login use case) and is likewise cast back before use.
     */
    val useCase: SafeSuspendCall<Nothing, Any?>
    val eventTracker: EventTracker
    /**
     * Only the kind 0, 1 and 2 constructors assign it; reading it on a kind 3 instance throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Any
    val accountProvider: AccountProvider get() = source as AccountProvider

    constructor(
        source: AccountRepository,
        useCase: AccountUseCase,
        eventTracker: EventTracker,
        accountProvider: AccountProvider
    ) : super(6, false) {
        kind = 2
        this.source = source
        this.useCase = useCase
        this.eventTracker = eventTracker
        // Kind 2 keeps its account provider in data, leaving source for the repository.
        this.data = accountProvider
    }

    fun requireData(): SendEmailIntentExtras {
        return data as SendEmailIntentExtras
    }

    fun showRetryError() {
        // Nothing happens when the cast of a gives null. Otherwise progress ends and the checkbox
        // is unticked, because neither the load nor the change succeeded. Then the retry text is
        // toasted and prepareView redraws the screen.
        val accountLoginFragment = this.a as AccountLoginFragment?
        if (accountLoginFragment != null) {
            accountLoginFragment.hideProgress()
            // binding!! throws NullPointerException if the fragment is present but its binding is
            // already cleared.
            accountLoginFragment.binding!!.loginCheckBox.isChecked = false
            ToastUtils.showLongToast(accountLoginFragment.activity, accountLoginFragment.getString(R.string.retry_error))
            accountLoginFragment.prepareView()
        }
    }

    /**
     * Kind 2, the notification settings: reads the account's push subscription from the stand-in
     * and ticks the switch by it, as the older screen's presenter fetches it when its view attaches
     * (`features.pushnotification.view.NotificationSettingsPresenter`); a failure takes
     * [showRetryError].
     */
    fun loadSubscription() {
        (this.b as CompositeDisposable).add((this.source as AccountRepository).single(Unit)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                (this.a as AccountLoginFragment?)?.binding?.loginCheckBox?.isChecked =
                    (result as account.NotificationSubscription).isSubscribed
            }, { showRetryError() }))
    }

    /**
     * Kind 2: sends the switch's new value, opting in from "account" and out with an empty origin,
     * as the older presenter's `modifyParametersFromAccount` does; a failure takes [showRetryError].
     */
    fun setSubscription(enabled: Boolean) {
        val request = account.SetNotificationSubscriptionRequest(enabled, if (enabled) "account" else "")
        (this.b as CompositeDisposable).add((this.useCase as AccountUseCase).single(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { showRetryError() }))
    }

    /**
     * Loads saved searches: starts the refresh spinner, builds a SavedSearchListRequest from
     * enabled and asks the loader in source. The value goes to SavedSearchesLoadAction(this, 0)
     * and an error to SavedSearchesLoadAction(this, 1), wrapped as DispatchingCallback kinds 10
     * and 11 so that accept calls their invoke.
     */
    fun submitLogin(enabled: Boolean) {
        val savedSearchesView = this.a as SavedSearchesView?
        if (savedSearchesView != null) {
            (savedSearchesView as ProviderFragment).setRefreshing(true)
        }
        val request = SavedSearchListRequest(enabled)
        val disposable = this.b as CompositeDisposable
        val subscription = (this.source as SavedSearchesLoader).single(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchingCallback(
                    10,
                    SavedSearchesLoadAction(this, 0)
                ), DispatchingCallback(11, SavedSearchesLoadAction(this, 1))
            )
        // Keeping the subscription in the CompositeDisposable lets one dispose() or clear() on it
        // end this load along with the others.
        disposable.add(subscription)
    }

    /** The saved searches list shows or hides its refresh spinner. */
    fun setLoading(loading: Boolean) {
        (this.a as ProviderFragment?)?.setRefreshing(loading)
    }

    /**
     * Shows clickDebouncer on the registration screen's activity fragment manager, then subscribes
     * to the given Single. A value goes to LambdaDispatcher(11, this, parcelableProvider) via
     * DispatchingCallback kind 3, and an error goes to CallbackDispatcher(13, this) via kind 4.
     */
    fun onProviderLogin(
        lifecycleUIEvents: LifecycleBinding<Any>,
        parcelableProvider: ParcelableProvider
    ) {
        val registrationFragment = this.a as RegistrationFragment2?
        if (registrationFragment != null) {
            registrationFragment.clickDebouncer.show(registrationFragment.requireActivity().supportFragmentManager)
        }
        val disposables = this.b as CompositeDisposable
        disposables.add(lifecycleUIEvents.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchingCallback(
                    3,
                    LambdaDispatcher(11, this, parcelableProvider)
                ), DispatchingCallback(4, CallbackDispatcher(13, this))
            )
        )
    }

    /**
     * Only a kind 0 instance first passes eventTracker and CancelSignUp.INSTANCE to a_2.l; every
     * kind then runs super.g().
     */
    override fun g() {
        when(kind) {
            0 -> {
                android.support.v4.media.session.a_2.l(this.eventTracker, CancelSignUp.INSTANCE)
                super.g()
            }

            else -> super.g()
        }
    }

    /**
     * Kind 3: source holds the account provider and useCase the send-email call.
     */
    constructor(
        accountProvider: AccountProvider,
        useCase: SendEmailUseCase,
        eventTracker: EventTracker
    ) : super(6, false) {
        kind = 3
        this.source = accountProvider
        this.useCase = useCase
        this.eventTracker = eventTracker
    }

    /**
     * Kind 1: data keeps the LifecycleEvents beside the loader and remover.
     */
    constructor(
        source: SavedSearchesLoader,
        useCase: SavedSearchRemover,
        data: LifecycleEvents,
        eventTracker: EventTracker
    ) : super(6, false) {
        kind = 1
        this.source = source
        this.useCase = useCase
        this.data = data
        this.eventTracker = eventTracker
    }

    /**
     * Kind 0 is the only kind for which g does extra work: remote config goes in source, Google
     * login in useCase and Facebook login in data.
     */
    constructor(
        configValues: RemoteConfigHelper,
        loginWithGoogleUseCase: LoginWithGoogleUseCase,
        loginWithFacebookUseCase: LoginWithFacebookUseCase,
        eventTracker: EventTracker
    ) : super(6, false) {
        kind = 0
        this.source = configValues
        this.useCase = loginWithGoogleUseCase
        this.data = loginWithFacebookUseCase
        this.eventTracker = eventTracker
    }
}
