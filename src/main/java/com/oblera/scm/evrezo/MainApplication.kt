package com.oblera.scm.evrezo

import android.app.Application
import android.net.Uri
import app.config2.ApiEndpoints
import app.config2.RemoteConfigHelper
import com.braze.Braze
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
import com.oblera.hungary.signal.SignalConfig
import com.oblera.hungary.signal.SignalHandler
import com.oblera.hungary.signal.data.SignalAgent
import com.oblera.hungary.signal.data.SignalDataSource
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.oblera.scm.evrezo.network.di.ApiServiceModule
import com.oblera.scm.evrezo.network.di.NetworkModule
import com.oblera.scm.evrezo.di.ApplicationModule
import com.oblera.scm.evrezo.features.pushnotification.di.DaggerSignalServiceComponent
import com.oblera.scm.evrezo.features.pushnotification.di.SignalServiceModule
import com.oblera.scm.evrezo.di.DaggerApplicationComponent
import com.oblera.scm.evrezo.tracking.BasicEventRouter
import com.oblera.scm.evrezo.tracking.TrackingInitializator
import config.ConfigHolder
import context.ContextHolder
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hu.evrezo.components.privacy.logic.PrivacySettings
import navigation.DrawerNavigator
import kotlinx.coroutines.runBlocking
import auth.LocalAuthGateway
import messaging.MessagingUi
import messaging.MessagingUiConfiguration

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

    lateinit var brazeManager: com.oblera.scm.evrezo.tracking.braze.BrazeManager
    lateinit var appsFlyerManager: com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager
    lateinit var signalStateReporter: com.oblera.scm.evrezo.features.pushnotification.signal.SignalStateReporter
    lateinit var favouriteHandler: com.oblera.scm.evrezo.features.favourites.FavouriteHandler
    lateinit var applicationComponent: com.oblera.scm.evrezo.di.ApplicationComponent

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
        // The older graph, as the first commit's DaggerApplicationComponent implies it: only
        // ApplicationModule is handed in (the builder makes the other modules itself), set before anything asks
        // M.getAccountManager(), whose UserAccountManager injects itself through it and reads signalHandler, so that
        // comes first. The graph then fills the fields MainApplication_MembersInjector names: the in-house tracker
        // (AnalyticsModule's, with GeneralAnalyticsProvider and its Tealium builder), Braze's and AppsFlyer's managers,
        // the privacy settings (the same preferences, LocalDataSource, repository chain), the push state reporter and
        // the favourites' handler. Until it is started, AnalyticsMetrics has no listener and drops what screens track.
        signalHandler = SignalHandler(SignalAgent(SignalDataSource(Retrofit.Builder().baseUrl(ApiEndpoints().apiV3Url + "signal/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build())))
        // The older push path's receiver, which the push library's SignalMessagingService hands each message: the
        // SignalServiceComponent's, showing a message addressed to the account signed in on this device.
        SignalConfig.notificationReceiver = DaggerSignalServiceComponent.builder().signalServiceModule(SignalServiceModule(this)).build().getNotificationReceiver()
        // Braze's server is the backend's root (a setting; its API key is in res/values/tracking.xml), set before the graph
        // builds the older BrazeManager, which takes Braze's instance as it is built.
        val backend = Uri.parse(ApiEndpoints().siteUrl)
        Braze.setEndpointProvider { it.buildUpon().scheme(backend.scheme).encodedAuthority(backend.encodedAuthority).build() }
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
        applicationComponent.inject(this)
        // Inferred from its callers: the application starts the in-house tracker (nothing else calls startAnalytics()).
        analyticsAgent.startAnalytics()
        // AppsFlyer starts with the app (the splash screen's start waits for its conversion answer).
        appsFlyerManager.initialize()
        // The older screens' events: posted on M's bus, routed to the Xiti adapter (XitiManager, then the in-house
        // tracker through GeneralAnalyticsHandler). The adapter injects itself through the graph, so it comes after it.
        val eventRouter = BasicEventRouter()
        M.getMessageBus().register(eventRouter)
        TrackingInitializator().initialize(eventRouter, this)
        // The SDKs start from the graph: the consent SDK (MainActivity waits until it is ready), then the rest
        // as the initializer's start step runs them (ActionInvoker kind 0): Braze and Firebase Analytics each by
        // its vendor's consent, then the Facebook SDK's settings.
        val graph = generatedComponent() as NetworkComponent
        // The messaging library's screens (its inbox) act for the account signed in on this device.
        MessagingUi.messagingUiConfiguration = MessagingUiConfiguration({ (graph.localAuthGatewayProvider.get() as LocalAuthGateway).loadAccount()?.accountId })
        (graph.privacySettingsProvider.get() as DidomiConsentManager).initialize()
        val initializer = graph.provider21.get() as AppInitializer
        // Inferred from its callers: kind 0 is the start's tracker step.
        ActionInvoker(initializer, 0).invoke()
        // The session step (loadSession's case 1): the chat client is built before any screen connects a user to it.
        runBlocking { loadSession(1, initializer) }
        // The login-state listener, handed on as its interfaces ask: the SDK's set-up runs as a Single off the main
        // thread; the push token's task tells it the token, which it registers for a signed-in account.
        initializer.disposables.add(Single.create(LoginStateListener(initializer)).subscribeOn(Schedulers.io()).subscribe())
        FirebaseMessaging.getInstance().token.addOnCompleteListener(LoginStateListener(initializer))
    }
}
