package hu.evrezo.components.privacy.logic;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new {@link PrivacySettingsRepository} over the data source its provider gives, on each
 * get() (Dagger output for its @Inject constructor, which the older graph calls).
 */
public final class PrivacySettingsRepository_Factory implements Factory<PrivacySettingsRepository> {
    private final Provider<LocalDataSource> localDataSourceProvider;

    private PrivacySettingsRepository_Factory(Provider<LocalDataSource> localDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
    }

    @Override
    public PrivacySettingsRepository get() {
        return new PrivacySettingsRepository(localDataSourceProvider.get());
    }

    public static PrivacySettingsRepository_Factory create(Provider<LocalDataSource> localDataSourceProvider) {
        return new PrivacySettingsRepository_Factory(localDataSourceProvider);
    }
}
