/*
 * Puts the Application given to the constructor into the graph and builds the app-wide helpers
 * that depend on it: context, error factory, privacy settings, the database provider with its two
 * data sources, and the preferences manager. Most provisions are @Singleton, so one component
 * builds each of them once. The user account manager and message bus are unscoped and are fetched
 * from M on every request. The PrivacySettingsRepository that providePrivacySettings needs is not
 * bound here and must come from elsewhere in the graph.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;
import android.content.Context;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.PreferencesManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;
import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;
import com.oblera.scm.evrezo.features.database.data.datasources.DBRegionDataSource;
import com.oblera.scm.evrezo.utils.ErrorFactory;
import com.oblera.scm.evrezo.utils.MessageBus;

import dagger.Module;
import dagger.Provides;

import hu.evrezo.components.privacy.di.PrivacySettingsModule;
import hu.evrezo.components.privacy.logic.PrivacySettings;
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository;

import javax.inject.Singleton;

/**
 * A module to wrap the Application state and expose it to the graph.
 */
@Module(
        includes = {
                PrivacySettingsModule.class
        }
)
public class ApplicationModule {

    // Set once by the constructor; every provision here derives from it, and a null value makes
    // provideApplication fail its non-null check.
    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Returns the application-level context, so the singletons below that keep this Context
        // never hold an Activity.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    ErrorFactory provideErrorFactory(Context context) {
        return new ErrorFactory(context);
    }

    @Provides
    @Singleton
    PrivacySettings providePrivacySettings(PrivacySettingsRepository privacySettingsRepository) {
        return new PrivacySettings(privacySettingsRepository);
    }

    @Provides
    UserAccountManager provideUserAccountManager() {
        // Without @Singleton, each request calls M.getAccountManager() again and the graph keeps
        // no copy of its own.
        return M.getAccountManager();
    }

    @Provides
    @Singleton
    DBProvider provideDBProvider(Context context) {
        // One DBProvider per component; both data sources below receive this same instance, so
        // they work on one shared database provider.
        return new DBProvider(context);
    }

    @Provides
    @Singleton
    DBCategoryDataSource provideDBCategoryDataSource(DBProvider dbProvider) {
        return new DBCategoryDataSource(dbProvider);
    }

    @Provides
    @Singleton
    DBRegionDataSource provideDBRegionDataSource(DBProvider dbProvider) {
        return new DBRegionDataSource(dbProvider);
    }

    @Provides
    MessageBus provideMessageBus() {
        return M.getMessageBus();
    }

    @Provides
    @Singleton
    PreferencesManager providePreferencesManager(Context context) {
        return new PreferencesManager(context);
    }
}
