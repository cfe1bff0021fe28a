/*
 * Supplies the OkHttpClient that RestModule.provideHttpClient builds from three interceptors: a
 * generic Interceptor binding, an HttpLoggingInterceptor and an AuthorizeInterceptor. The get
 * method resolves all three providers on every call and hands them to the static helper. The
 * helper forwards them to the module and rejects a null client with NullPointerException.
 * RestModule also has provideHttpClientWithoutInterceptor, which takes only the logging
 * interceptor.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RestModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final RestModule module;

  private final Provider<Interceptor> interceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * AuthorizeInterceptor is requested as its own concrete type, apart from the generic Interceptor
   * provider, so the two inputs come from separate bindings.
   */
  private final Provider<AuthorizeInterceptor> authorizeInterceptorProvider;

  public RestModule_ProvideHttpClientFactory(
      RestModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authorizeInterceptorProvider = authorizeInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are invoked in parameter order. If one throws, construction stops before the
    // module method is reached.
    return provideHttpClient(
        module,
        interceptorProvider.get(),
        loggingInterceptorProvider.get(),
        authorizeInterceptorProvider.get());
  }

  public static RestModule_ProvideHttpClientFactory create(
      RestModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthorizeInterceptor> authorizeInterceptorProvider) {
    // Only stores the module and providers; no interceptor is created until get is called.
    return new RestModule_ProvideHttpClientFactory(
        module, interceptorProvider, loggingInterceptorProvider, authorizeInterceptorProvider);
  }

  /**
   * planoInterceptor receives whatever the Interceptor binding supplies. How the three
   * interceptors are attached to the client is decided inside the module method.
   */
  public static OkHttpClient provideHttpClient(
      RestModule instance,
      Interceptor planoInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor,
      AuthorizeInterceptor authorizeInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideHttpClient(planoInterceptor, httpLoggingInterceptor, authorizeInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
