/*
 * Wires RestModule's provider methods into one object graph and hands out its APIManagerInterface.
 * The Builder takes a non-null RestModule, and build() runs initialize, which wraps each module
 * factory in a DoubleCheck provider so the object behind it is created on the first get() and
 * reused by every later caller. Factories are created in dependency order, each receiving the
 * providers of the objects it needs. The services, HTTP clients, interceptors, Gson instances and
 * NetworkUtil are therefore built only when provideAPIManager() is first called.
 */
package com.oblera.scm.evrezo.base.rest.di.component;

import com.google.gson.Gson;
import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideAPIKeyInserterInterceptorFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideAPIManagerFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideAuthorizeInterceptorFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideGsonFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideHttpClientFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideHttpClientWithoutInterceptorFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideEvrezoAPIServiceFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideLoggingInterceptorFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideNetworkUtilFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideNetworkUtilGsonFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvidePredefinedMessagesServiceFactory;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule_ProvideRestErrorMessageFactoryFactory;
import com.oblera.scm.evrezo.base.rest.error.RestErrorMessageFactory;
import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;
import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;
import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("unchecked")
public final class DaggerRestComponent implements RestComponent {
  /**
   * Each field holds a memoizing provider, so the object behind it is built at most once per
   * component instance.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryLowerCaseWithUnderScoresProvider;

  private Provider<Interceptor> provideAPIKeyInserterInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<AuthorizeInterceptor> provideAuthorizeInterceptorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<EvrezoAPIService> provideEvrezoAPIServiceProvider;

  private Provider<OkHttpClient> provideHttpClientWithoutInterceptorProvider;

  private Provider<PredefinedMessagesService> providePredefinedMessagesServiceProvider;

  private Provider<Gson> provideNetworkUtilGsonProvider;

  private Provider<RestErrorMessageFactory> provideRestErrorMessageFactoryProvider;

  private Provider<NetworkUtil> provideNetworkUtilProvider;

  private Provider<APIManagerInterface> provideAPIManagerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * module is present.
   */
  private DaggerRestComponent(RestModule restModule) {
    initialize(restModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory is given provider fields it depends on, so every one of those must
   * be assigned on an earlier line or the factory would capture null.
   */
  private void initialize(final RestModule restModule) {
    // This lower-case Gson feeds only the converter on the next line; the NetworkUtil path gets
    // its own plain Gson from provideNetworkUtilGsonProvider.
    this.provideGsonProvider = DoubleCheck.provider(RestModule_ProvideGsonFactory.create(restModule));
    this.provideGsonConverterFactoryLowerCaseWithUnderScoresProvider = DoubleCheck.provider(RestModule_ProvideGsonConverterFactoryLowerCaseWithUnderScoresFactory.create(restModule, provideGsonProvider));
    this.provideAPIKeyInserterInterceptorProvider = DoubleCheck.provider(RestModule_ProvideAPIKeyInserterInterceptorFactory.create(restModule));
    this.provideLoggingInterceptorProvider = DoubleCheck.provider(RestModule_ProvideLoggingInterceptorFactory.create(restModule));
    this.provideAuthorizeInterceptorProvider = DoubleCheck.provider(RestModule_ProvideAuthorizeInterceptorFactory.create(restModule));
    // The header client receives the API key, logging and authorize interceptor providers;
    // provideHttpClient decides their order on the client.
    this.provideHttpClientProvider = DoubleCheck.provider(RestModule_ProvideHttpClientFactory.create(restModule, provideAPIKeyInserterInterceptorProvider, provideLoggingInterceptorProvider, provideAuthorizeInterceptorProvider));
    this.provideEvrezoAPIServiceProvider = DoubleCheck.provider(RestModule_ProvideEvrezoAPIServiceFactory.create(restModule, provideGsonConverterFactoryLowerCaseWithUnderScoresProvider, provideHttpClientProvider));
    // The client for predefined messages is given only the logging interceptor provider.
    this.provideHttpClientWithoutInterceptorProvider = DoubleCheck.provider(RestModule_ProvideHttpClientWithoutInterceptorFactory.create(restModule, provideLoggingInterceptorProvider));
    this.providePredefinedMessagesServiceProvider = DoubleCheck.provider(RestModule_ProvidePredefinedMessagesServiceFactory.create(restModule, provideGsonConverterFactoryLowerCaseWithUnderScoresProvider, provideHttpClientWithoutInterceptorProvider));
    this.provideNetworkUtilGsonProvider = DoubleCheck.provider(RestModule_ProvideNetworkUtilGsonFactory.create(restModule));
    this.provideRestErrorMessageFactoryProvider = DoubleCheck.provider(RestModule_ProvideRestErrorMessageFactoryFactory.create(restModule, provideNetworkUtilGsonProvider));
    this.provideNetworkUtilProvider = DoubleCheck.provider(RestModule_ProvideNetworkUtilFactory.create(restModule, provideRestErrorMessageFactoryProvider));
    // Assigned last because it depends on the main service, the messages service and NetworkUtil,
    // all assigned above.
    this.provideAPIManagerProvider = DoubleCheck.provider(RestModule_ProvideAPIManagerFactory.create(restModule, provideEvrezoAPIServiceProvider, providePredefinedMessagesServiceProvider, provideNetworkUtilProvider));
  }

  @Override
  public APIManagerInterface provideAPIManager() {
    // The first call builds the whole chain of dependencies; later calls return the same
    // APIManager.
    return provideAPIManagerProvider.get();
  }

  /**
   * Collects the one required module before the component can be built.
   */
  public static final class Builder {
    private RestModule restModule;

    private Builder() {
    }

    public Builder restModule(RestModule restModule) {
      // Rejects null at once with a NullPointerException instead of waiting for build().
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public RestComponent build() {
      // Throws IllegalStateException when restModule() was never called, because every factory
      // needs the module.
      Preconditions.checkBuilderRequirement(restModule, RestModule.class);
      return new DaggerRestComponent(restModule);
    }
  }
}
