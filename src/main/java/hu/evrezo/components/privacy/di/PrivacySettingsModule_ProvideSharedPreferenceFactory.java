/*
 * Supplies SharedPreferences by taking a Context from the provider given to create() and passing
 * it to the module companion's provideSharedPreference. get() takes this path on every call, and
 * the static provideSharedPreference lets a caller supply a Context directly, without a factory.
 */
package hu.evrezo.components.privacy.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands out the consent settings' preferences file of the context (Dagger output for
 * {@link PrivacySettingsModule#provideSharedPreference}, which the older graph calls).
 */
public final class PrivacySettingsModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    private PrivacySettingsModule_ProvideSharedPreferenceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The context is fetched again and no result is kept, so every get() asks the module anew.
        return provideSharedPreference(contextProvider.get());
    }

    public static PrivacySettingsModule_ProvideSharedPreferenceFactory create(Provider<Context> contextProvider) {
        return new PrivacySettingsModule_ProvideSharedPreferenceFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreference(Context context) {
        // Dagger's checkNotNullFromProvides throws when the module returns null, so callers never
        // receive null.
        return Preconditions.checkNotNullFromProvides(PrivacySettingsModule.Companion.provideSharedPreference(context));
    }
}
