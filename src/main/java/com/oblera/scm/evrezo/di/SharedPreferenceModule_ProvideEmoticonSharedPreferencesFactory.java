/*
 * Supplies the "emoticon" SharedPreferences. get() takes a Context from the stored provider on
 * each call and passes it with the module to the static method. That method returns the module's
 * result, or throws NullPointerException with the given message if the result is null.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvideEmoticonSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvideEmoticonSharedPreferencesFactory(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEmoticonSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideEmoticonSharedPreferences(
      SharedPreferenceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideEmoticonSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
