package com.oblera.scm.evrezo

import android.app.Application
import app.config2.ApiEndpoints
import app.config2.RemoteConfigHelper
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import app.di.NetworkComponent
import app.consent.DidomiConsentManager
import app.dispatch5.ActionInvoker
import app.dispatch5.AppInitializer
import app.dispatch5.LoginStateListener
import app.dispatch5.loadSession
import app.forms.Clock
import com.facebook.FacebookSdk
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.firebase.FirebaseApp
import com.oblera.hungary.analytics.AnalyticsAgent
import com.oblera.hungary.analytics.TealiumBuilder
import com.oblera.hungary.analytics.tealium.TealiumEnvironment
import com.oblera.hungary.signal.SignalHandler
import com.oblera.hungary.signal.data.SignalAgent
import com.oblera.hungary.signal.data.SignalDataSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.oblera.scm.evrezo.network.di.ApiServiceModule
import com.oblera.scm.evrezo.network.di.NetworkModule
import config.ConfigHolder
import context.ContextHolder
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hu.evrezo.components.privacy.di.PrivacySettingsModule
import hu.evrezo.components.privacy.logic.LocalDataSource
import hu.evrezo.components.privacy.logic.PrivacySettings
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository
import navigation.DrawerNavigator
import kotlinx.coroutines.runBlocking

/**
 * The application the manifest names, and the Hilt application: its component manager builds the
 * singleton component the tree holds as `app.di.NetworkComponent` on first use, which every
 * `@AndroidEntryPoint` class reaches through [generatedComponent]. Screens read [privacySettings]
 * from it; the older Dagger graph (S/di/DaggerApplicationComponent) joins it as it builds (see README).
 * The privacy settings come from the same chain the older graph binds: preferences,
 * LocalDataSource, repository.
 */
class MainApplication : Application(), GeneratedComponentManager<Any> {

    lateinit var privacySettings: PrivacySettings

    /** The in-house tracker (the field `MainApplication_MembersInjector` fills): AnalyticsMetrics' events go through it to Tealium. */
    lateinit var analyticsAgent: AnalyticsAgent

    /**
     * The push service's handler the older splash screen and account manager call, built as the push library's
     * `SignalDataSourceModule` builds it, its base URL the push service's under the backend's v3 root (a setting).
     */
    lateinit var signalHandler: SignalHandler

    private val componentManager = ApplicationComponentManager {
        NetworkComponent(
            ApiServiceModule(),
            ConfigHolder(RemoteConfigHelper(this, Clock())),
            DrawerNavigator,
            NetworkModule(),
            ContextHolder(),
        )
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        super.onCreate()
        // Firebase's options come from res/values/google_services.xml; the remote config the graph reads needs the app.
        FirebaseApp.initializeApp(this)
        // As the Facebook SDK's own start-up provider does, from the manifest's app id.
        FacebookSdk.sdkInitialize(this)
        M.init(this)
        // The in-house tracker, with the Tealium builder the older graph's AnalyticsModule gives it; that module also
        // adds GeneralAnalyticsProvider, which waits for M.getAccountManager() (see README), so no provider yet.
        // Until it is started, AnalyticsMetrics has no listener and drops what the screens track.
        analyticsAgent = AnalyticsAgent(this, listOf(), TealiumBuilder(
                "<tealium-account>", "<tealium-profile>", TealiumEnvironment.getEnvForVariant(false)))
        analyticsAgent.startAnalytics()
        privacySettings = PrivacySettings(PrivacySettingsRepository(LocalDataSource(PrivacySettingsModule.provideSharedPreference(this))))
        // The SDKs start from the graph: the consent SDK (MainActivity waits until it is ready), then the rest
        // as the initializer's start step runs them (ActionInvoker kind 0): Braze and Firebase Analytics each by
        // its vendor's consent, then the Facebook SDK's settings.
        val graph = generatedComponent() as NetworkComponent
        // Braze's settings, as res/values/braze.xml gives them: the API key and its server (the backend's root).
        Braze.configure(this, BrazeConfig.Builder().setApiKey("local-braze-key").setCustomEndpoint(ApiEndpoints().siteUrl).build())
        (graph.privacySettingsProvider.get() as DidomiConsentManager).initialize()
        val initializer = graph.provider21.get() as AppInitializer
        signalHandler = SignalHandler(SignalAgent(SignalDataSource(Retrofit.Builder().baseUrl(ApiEndpoints().apiV3Url + "signal/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build())))
        ActionInvoker(initializer, 0).invoke()
        // The session step (loadSession's case 1): the chat client is built before any screen connects a user to it.
        runBlocking { loadSession(1, initializer) }
        // The login-state listener, handed on as its interfaces ask: the SDK's set-up runs as a Single off the main
        // thread; the push token's task tells it the token, which it registers for a signed-in account.
        initializer.disposables.add(Single.create(LoginStateListener(initializer)).subscribeOn(Schedulers.io()).subscribe())
        FirebaseMessaging.getInstance().token.addOnCompleteListener(LoginStateListener(initializer))
    }
}
