package app.dispatch5

import android.app.Application
import android.content.Context

import app.account4.AccountProvider
import areas.UpdateAreasUseCase
import authgateway.LocalAuthGateway
import categories.UpdateCategoriesUseCase
import crashguard.CrashGuard
import disposables.DisposableContainer
import eventlogging.EventLogger
import marketing.BrazeManager
import notifications.NotificationDisplayer
import notifications.NotificationReceiver
import app.consent.PrivacySettings
import privacy.PrivacySettingsImpl
import signals.SignalHandler
import socialsdk.SdkCore
import socialsdk.SettingsManager
import state.StateStore
import streamchat.StreamLogoutUseCase
import streamchat.StreamOfflineLoginUseCase
import streamchat.StreamSessionUseCase
import tracking.LifecycleListener
import tracking.Reporter
import usersession.UserSessionChangeObserver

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
     * Throws at construction unless the given context is the Application instance.
     */
    val application = context as Application

    /**
     * Runs during construction, so the refresher and notification receiver already hold these
     * gateways and use cases before initSdks can be called.
     */
    init {
        accountTokenRefresher.setLocalAuthGateway(localAuthGateway)
        accountTokenRefresher.setNetworkAuthGateway(networkAuthGateway)
        accountTokenRefresher.setStreamOfflineLoginUseCase(streamOfflineLoginUseCase)
        accountTokenRefresher.setStreamLogoutUseCase(streamLogoutUseCase)

        notificationReceiver.notificationDisplayer = notificationDisplayer
        notificationReceiver.localAuthGateway = localAuthGateway
        notificationReceiver.accountProvider = accountProvider
    }

    fun initSdks() {
        // Throws if privacySettings is not the PrivacySettingsImpl implementation.
        val settings = privacySettings as PrivacySettingsImpl
        // Consent is read once and the same flag goes to both settings and the event logger.
        val consentGiven = PrivacySettingsImpl.isVendorEnabled("c:facebook-ek4YNTf2")
        // Store the consent flag in the SDK settings, or initialize them first if not ready yet.
        if (!CrashGuard.isCrashing(SettingsManager::class.java)) {
            try {
                val setting = SettingsManager.primarySetting
                setting.value = consentGiven
                setting.lastUpdated = System.currentTimeMillis()
                // Before the SDK is initialized, initialize() runs instead of store(); the new
                // value and timestamp are set on the setting object either way.
                if (SettingsManager.initialized.get()) {
                    SettingsManager.instance.store(setting)
                } else {
                    SettingsManager.instance.initialize()
                }
            } catch (e: Throwable) {
                // Failures go to CrashGuard instead of propagating, so the remaining steps still
                // run.
                CrashGuard.handle(SettingsManager::class.java, e)
            }
        }
        // Logging is only switched on with consent; this method never switches it off.
        if (consentGiven) {
            EventLogger.activate(SdkCore.getApplicationContext() as Application, SdkCore.getApplicationId())
        }
        // Same steps for secondarySetting, with its own guard and catch so a failure above does
        // not skip this write.
        if (!CrashGuard.isCrashing(SettingsManager::class.java)) {
            try {
                val setting = SettingsManager.secondarySetting
                setting.value = consentGiven
                setting.lastUpdated = System.currentTimeMillis()
                if (SettingsManager.initialized.get()) {
                    SettingsManager.instance.store(setting)
                } else {
                    SettingsManager.instance.initialize()
                }
            } catch (e: Throwable) {
                CrashGuard.handle(SettingsManager::class.java, e)
            }
        }
        // Registered only after both settings are written; the callback receives this initializer
        // with code 1.
        settings.addListener(AppInitializerCallback(this, 1))
    }
}
