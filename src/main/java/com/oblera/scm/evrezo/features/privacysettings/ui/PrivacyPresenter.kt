/*
 * Drives a privacy settings screen. For a signed-in user, start loads the subscription flag and
 * the account's push-marketing parameter, pushes them to the attached View, and mirrors the
 * subscription flag into PrivacySettings. The toggle handlers send subscribe, unsubscribe or
 * parameter changes to the backend and report the outcome to the View. All work runs on the io
 * scheduler and is observed on the Android main thread. Every subscription goes into one
 * CompositeDisposable that stop clears, so view should be set before start.
 */
package com.oblera.scm.evrezo.features.privacysettings.ui

import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent
import com.oblera.scm.evrezo.features.account.agent.SuccessfulGetAccountParametersState
import com.oblera.scm.evrezo.features.account.agent.SuccessfulModifyAccountParametersState
import hu.evrezo.components.privacy.PrivacyConsent
import hu.evrezo.components.privacy.logic.PrivacySettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PrivacyPresenter @Inject constructor(
    private val userAccountManager: UserAccountManager,
    private val privacySettings: PrivacySettings,
    private val accountParametersAgent: AccountParametersAgent
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Set by the caller; every callback uses ?., so results that arrive while it is null are
     * silently dropped.
     */
    var view: View? = null

    fun start() {
        val signedIn = userAccountManager.isSignedIn()
        // Subscription row visibility follows sign-in state; the push row is hidden only in the
        // signed-out branch below.
        view?.setSubscriptionVisible(signedIn)
        if (signedIn) {
            // The toggle is disabled on subscribe and re-enabled only on completion, so an error
            // leaves it disabled and shows a fetch error. Each emitted value reaches
            // PrivacySettings through doOnNext before setSubscription runs.
            compositeDisposable.add(
                userAccountManager.isUserSubscribed()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { privacySettings.setSubscriptionEnabled(it) }
                    .doOnSubscribe { view?.setSubscriptionEnabled(false) }
                    .doOnComplete { view?.setSubscriptionEnabled(true) }
                    .subscribe({
                        view?.setSubscription(it)
                    }, {
                        view?.showFetchError()
                    })
            )
            compositeDisposable.add(
                accountParametersAgent.getParameters()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (it) {
                            is SuccessfulGetAccountParametersState -> {
                                // A non-null pushSubscribe shows and enables the push toggle with
                                // its value. A null value, any other state, or an error leaves the
                                // toggle unchecked and disabled without changing its visibility.
                                it.model.pushSubscribe?.let { subscribed ->
                                    view?.setMarketingPushVisible(true)
                                    view?.setMarketingPushEnabled(true)
                                    view?.setMarketingPushSet(subscribed)
                                } ?: run {
                                    view?.setMarketingPushSet(false)
                                    view?.setMarketingPushEnabled(false)
                                }
                            }
                            else -> {
                                view?.setMarketingPushSet(false)
                                view?.setMarketingPushEnabled(false)
                            }
                        }
                    }, {
                        view?.setMarketingPushSet(false)
                        view?.setMarketingPushEnabled(false)
                    })
            )
        } else {
            view?.setMarketingPushVisible(false)
        }
    }

    fun stop() {
        // clear disposes in-flight requests but keeps the container usable, so start can be called
        // again afterwards.
        compositeDisposable.clear()
    }

    fun onConsentChanged(
        type: PrivacyConsent,
        subscribed: Boolean
    ) {

        // Only PrivacyConsent.Subscription is handled; any other consent type is ignored.
        when (type) {
            PrivacyConsent.Subscription -> {
                // On failure, doOnError inverts whatever PrivacySettings currently holds (true
                // becomes false) before the error is shown. Success leaves PrivacySettings
                // unchanged.
                if (subscribed) compositeDisposable.add(userAccountManager
                    .subscribeUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { privacySettings.setSubscriptionEnabled(!privacySettings.isSubscriptionEnabled()) }
                    .subscribe({
                        view?.showSuccess()
                    }, {
                        view?.showSubscribeError()
                    })) else compositeDisposable.add(
                    userAccountManager
                        .unsubscribeUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { privacySettings.setSubscriptionEnabled(!privacySettings.isSubscriptionEnabled()) }
                        .subscribe({
                            view?.showSuccess()
                        }, {
                            view?.showUnsubscribeError()
                        })
                )
            }

            else -> Unit

        }
    }

    /**
     * A SuccessfulModifyAccountParametersState produces no view call. Any other state or an error
     * shows the subscribe error, and the push toggle is not reset here.
     */
    fun onMarketingPushSubscribeChanged(subscribed: Boolean) {
        compositeDisposable.add(
            accountParametersAgent.modifyParametersFromAccount(subscribed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it) {
                        is SuccessfulModifyAccountParametersState -> Unit
                        else -> view?.showSubscribeError()
                    }
                }, { view?.showSubscribeError() })
        )
    }

    /**
     * Display contract the presenter drives: the set methods change row visibility, enabled state
     * or value, and the show methods report outcomes.
     */
    interface View {
        fun setSubscriptionVisible(value: Boolean)
        fun setSubscription(value: Boolean)
        fun setSubscriptionEnabled(value: Boolean)
        fun showFetchError()
        fun showSuccess()
        fun showSubscribeError()
        fun showUnsubscribeError()
        fun setMarketingPushSet(value: Boolean)
        fun setMarketingPushEnabled(value: Boolean)
        fun setMarketingPushVisible(value: Boolean)
    }
}
