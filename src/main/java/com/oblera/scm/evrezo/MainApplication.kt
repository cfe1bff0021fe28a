package com.oblera.scm.evrezo

import android.app.Application
import app.config2.RemoteConfigHelper
import app.di.NetworkComponent
import app.consent.DidomiConsentManager
import app.dispatch5.AppInitializer
import app.dispatch5.loadSession
import app.forms.Clock
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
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
        privacySettings = PrivacySettings(PrivacySettingsRepository(LocalDataSource(PrivacySettingsModule.provideSharedPreference(this))))
        // The SDKs start from the graph: the consent SDK (MainActivity waits until it is ready), then the rest.
        val graph = generatedComponent() as NetworkComponent
        (graph.privacySettingsProvider.get() as DidomiConsentManager).initialize()
        val initializer = graph.provider21.get() as AppInitializer
        initializer.initSdks()
        // The session step (loadSession's case 1): the chat client is built before any screen connects a user to it.
        runBlocking { loadSession(1, initializer) }
    }
}
