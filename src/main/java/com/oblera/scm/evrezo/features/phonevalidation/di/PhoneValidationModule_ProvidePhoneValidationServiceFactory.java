/*
 * Wraps the module's providePhoneValidationService in a Factory. get pulls a Retrofit from its
 * provider and passes it, together with the module, to the static method. The component also calls
 * that static method directly with a Retrofit it has built itself.
 */
package com.oblera.scm.evrezo.features.phonevalidation.di;

import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PhoneValidationModule_ProvidePhoneValidationServiceFactory implements Factory<PhoneValidationService> {
  private final PhoneValidationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PhoneValidationModule_ProvidePhoneValidationServiceFactory(PhoneValidationModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneValidationService get() {
    // A Retrofit is requested from the provider on every get, so a new service results each time
    // unless the provider returns a shared instance.
    return providePhoneValidationService(module, retrofitProvider.get());
  }

  public static PhoneValidationService providePhoneValidationService(PhoneValidationModule instance,
      Retrofit retrofit) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned to the caller.
    return Preconditions.checkNotNull(instance.providePhoneValidationService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
