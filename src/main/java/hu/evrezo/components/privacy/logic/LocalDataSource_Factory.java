package hu.evrezo.components.privacy.logic;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes a new {@link LocalDataSource} over the preferences its provider gives, on each get()
 * (Dagger output for its @Inject constructor, which the older graph calls).
 */
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private LocalDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public LocalDataSource get() {
        return new LocalDataSource(sharedPreferencesProvider.get());
    }

    public static LocalDataSource_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new LocalDataSource_Factory(sharedPreferencesProvider);
    }
}
