/*
 * Supplies the HttpLoggingInterceptor type that both OkHttpClient factories in this package
 * request. It calls RestModule.provideLoggingInterceptor with no other inputs. The get method
 * delegates to the static helper, which throws NullPointerException if the module returns null.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {
  private final RestModule module;

  public RestModule_ProvideLoggingInterceptorFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No providers are involved, so each result depends only on the module method. Any reuse of
    // one instance has to come from scoping outside this class.
    return provideLoggingInterceptor(module);
  }

  public static RestModule_ProvideLoggingInterceptorFactory create(RestModule module) {
    return new RestModule_ProvideLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(RestModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
