/*
 * Drives the startup consent gate with the Didomi SDK. attachListeners runs first: it shows the
 * loading dialog, registers the event listener and initializes the consent manager. When the SDK
 * reports ready, the listener calls startPrivacyFlow. If the user's status must still be
 * collected, the consent UI is shown, and the activity finishes once consent is given. Otherwise
 * the activity finishes after a two-second timer.
 */
package app.main.privacy

import app.consent.DidomiConsentManager
import app.consent.PrivacySettings
import com.google.android.gms.internal.ads.kx_2
import com.oblera.scm.evrezo.ui.main.view.StartupErrorActivity
import io.didomi.sdk.Didomi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StartupPrivacyPresenter(val privacySettings: PrivacySettings) : kx_2(6, false) {

    /**
     * The same instance is kept so that attachListeners can remove it and add it again.
     */
    val listener = PrivacyEventListener(this)

    fun startPrivacyFlow() {
        if (Didomi.getInstance().shouldUserStatusBeCollected()) {
            (a as StartupErrorActivity?)?.loadingDialog?.dismiss()
            val activity = a as StartupErrorActivity?
            if (activity != null) {
                (activity.privacySettings as DidomiConsentManager).addConsentListener { activity.finish() }
                Didomi.getInstance().setupUI(activity)
            }
        } else {
            (b as CompositeDisposable).add(
                Observable
                    .timer(PRIVACY_FLOW_TIME_LIMIT.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { (a as StartupErrorActivity?)?.finish() },
                        { Timber.e(it) },
                    ),
            )
        }
    }

    fun attachListeners() {
        val activity = a as StartupErrorActivity?
        if (activity != null) {
            activity.loadingDialog.show(activity.supportFragmentManager)
        }
        // Removing before adding means a repeated attachListeners call leaves one registration,
        // not two.
        Didomi.getInstance().removeEventListener(listener)
        Didomi.getInstance().addEventListener(listener)
        (privacySettings as DidomiConsentManager).initialize()
    }

    /**
     * The error view's button: the gate closes, and the main screen, which recreates itself on any
     * result of the gate, checks consent again.
     */
    fun restartApplicationClicked() {
        (a as StartupErrorActivity?)?.finish()
    }

    private companion object {
        /**
         * Number of seconds to wait before closing the gate when no consent needs to be collected.
         */
        const val PRIVACY_FLOW_TIME_LIMIT = 2
    }
}
