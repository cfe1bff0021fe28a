/*
 * Supplies the AuthorizeInterceptor qualified "QueryAuthorizeInterceptor". get() calls
 * provideQueryAuthorizeInterceptor on the held module through a static helper that rejects a null
 * result. The value is typed as AuthorizeInterceptor even though the module builds a
 * QueryAuthorizeInterceptor.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideQueryAuthorizeInterceptorFactory
    implements Factory<AuthorizeInterceptor> {
  private final NetworkModule module;

  public NetworkModule_ProvideQueryAuthorizeInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthorizeInterceptor get() {
    // No instance is kept; every get() calls the module method anew.
    return provideQueryAuthorizeInterceptor(module);
  }

  public static NetworkModule_ProvideQueryAuthorizeInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideQueryAuthorizeInterceptorFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the message below.
   */
  public static AuthorizeInterceptor provideQueryAuthorizeInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideQueryAuthorizeInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
