package com.oblera.scm.evrezo

import android.app.Application
import hu.evrezo.components.privacy.di.PrivacySettingsModule
import hu.evrezo.components.privacy.logic.LocalDataSource
import hu.evrezo.components.privacy.logic.PrivacySettings
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository

/**
 * The application the manifest names. Screens read [privacySettings] from it; the older Dagger
 * graph (S/di/DaggerApplicationComponent), the Hilt singleton component (app/di/NetworkComponent)
 * and the locator M join it as they build (see README). Until then the privacy settings come from
 * the same chain the older graph binds: preferences, LocalDataSource, repository.
 */
class MainApplication : Application() {

    lateinit var privacySettings: PrivacySettings

    override fun onCreate() {
        super.onCreate()
        M.init(this)
        privacySettings = PrivacySettings(PrivacySettingsRepository(LocalDataSource(PrivacySettingsModule.provideSharedPreference(this))))
    }
}
