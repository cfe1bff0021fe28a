/*
 * Supplies the module's unqualified AuthorizeInterceptor to the dependency graph. get() delegates
 * to a static helper that calls provideAuthorizeInterceptor on the held module and checks that the
 * result is not null.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideAuthorizeInterceptorFactory
    implements Factory<AuthorizeInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideAuthorizeInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeInterceptor get() {
    // This class keeps no instance, so each get() calls the module method again.
    return provideAuthorizeInterceptor(module);
  }

  public static NetworkModule_ProvideAuthorizeInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideAuthorizeInterceptorFactory(module);
  }

  public static AuthorizeInterceptor provideAuthorizeInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAuthorizeInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
