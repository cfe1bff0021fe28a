/*
 * Wires startup collaborators together and configures the Facebook SDK from privacy consent.
 * Construction casts the context to Application. The init block then injects the auth gateways and
 * the session use cases into the token refresher and the notification receiver, which this class
 * does not keep. initSdks reads one vendor consent flag and applies it to the SDK's event logging
 * and advertiser-ID collection. It then registers a consent callback built from this initializer.
 */
package app.dispatch5

import android.app.Application
import android.content.Context

import app.account4.AccountProvider
import app.areas.AreaSyncTask as UpdateAreasUseCase
import auth.LocalAuthGateway
import app.category5.CategoryRefresher as UpdateCategoriesUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableContainer
import app.analytics4.BrazeAnalytics as BrazeManager
import app.notification.NotificationHelper as NotificationDisplayer
import app.notification.NotificationDisplayerHolder as NotificationReceiver
import app.consent.PrivacySettings
import app.consent.DidomiConsentManager as PrivacySettingsImpl
import app.retry.SignalSubscriber as SignalHandler
import com.facebook.FacebookSdk
import settings.TrackingSettings as StateStore
import app.chat4.StreamDisconnect as StreamLogoutUseCase
import app.chat4.PushSessionManager as StreamOfflineLoginUseCase
import app.chat4.ChatClientInitializer as StreamSessionUseCase
import app.forms.AccountForegroundObserver as LifecycleListener
import app.forms.ErrorLogger as Reporter
import app.account.address.ItemStateHolder as UserSessionChangeObserver

import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import com.oblera.scm.evrezo.network.common.interceptor.AccountTokenRefresher

class AppInitializer(
    networkAuthGateway: NetworkAuthGatewayImpl,
    accountTokenRefresher: AccountTokenRefresher,
    notificationReceiver: NotificationReceiver,
    notificationDisplayer: NotificationDisplayer,
    val localAuthGateway: LocalAuthGateway,
    val updateCategoriesUseCase: UpdateCategoriesUseCase,
    val updateAreasUseCase: UpdateAreasUseCase,
    val context: Context,
    val preferencesManager: PreferencesManager,
    val privacySettings: PrivacySettings,
    val signalHandler: SignalHandler,
    val brazeManager: BrazeManager,
    val stateStore: StateStore,
    val accountProvider: AccountProvider,
    val lifecycleListener: LifecycleListener,
    val userSessionChangeObserver: UserSessionChangeObserver,
    reporter: Reporter,
    val sessionUseCase: StreamSessionUseCase,
    streamOfflineLoginUseCase: StreamOfflineLoginUseCase,
    streamLogoutUseCase: StreamLogoutUseCase,
) {
    val disposables = DisposableContainer()
    /**
     * The context passed in must be an Application; any other Context makes this cast, and so
     * construction, throw ClassCastException.
     */
    val application = context as Application

    /**
     * Runs after the two property initializers above, so a wrong context type fails before any
     * wiring happens.
     */
    init {
        accountTokenRefresher.localAuthGateway = localAuthGateway
        accountTokenRefresher.networkAuthGateway = networkAuthGateway
        accountTokenRefresher.streamOfflineLoginUseCase = streamOfflineLoginUseCase
        accountTokenRefresher.streamLogoutUseCase = streamLogoutUseCase

        notificationReceiver.notificationDisplayer = notificationDisplayer
        notificationReceiver.authGateway = localAuthGateway
        notificationReceiver.accountProvider = accountProvider
    }

    fun initSdks() {
        // Requires privacySettings to be a PrivacySettingsImpl; another implementation makes this
        // cast throw ClassCastException.
        val settings = privacySettings as PrivacySettingsImpl
        val consentGiven = settings.hasVendorConsent("c:facebook-ek4YNTf2")
        // The Facebook SDK stores each setting (or initializes its settings first), guarding
        // failures itself; logging is only switched on with consent, never off here.
        FacebookSdk.setAutoLogAppEventsEnabled(consentGiven)
        FacebookSdk.setAdvertiserIDCollectionEnabled(consentGiven)
        // Hands the consent settings a callback built from this initializer and case number 1.
        settings.addCallback(ActionInvoker(this, 1))
    }
}
