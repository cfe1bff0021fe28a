/*
 * Implements B2bComponent. The Builder takes an ApplicationComponent and creates an ApiV3Module,
 * and the constructor wires a chain of providers from the interceptors through the OkHttpClient
 * and Retrofit to the ApiV3Service. The providers for the interceptors, client, Retrofit and
 * service are wrapped in DoubleCheck, so each of those objects is built once per component
 * instance and then reused. The agents and Braze objects are built new on every injection. inject
 * fills a RemoteAdListManager's members from this chain and from ApplicationComponent,
 * null-checking each value taken from ApplicationComponent.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.google.gson.Gson;
import com.oblera.scm.evrezo.api.apiv3.data.ApiV3DataSource;
import com.oblera.scm.evrezo.api.apiv3.data.ApiV3Service;
import com.oblera.scm.evrezo.api.apiv3.data.B2bAgent;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager_MembersInjector;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerB2bComponent implements B2bComponent {
  /**
   * The provider fields are assigned only in initialize, which the constructor calls, so they are
   * set before any other method can run.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Interceptor> provideQueryInterceptorProvider;

  private Provider<AuthorizeInterceptor> provideQueryAuthorizeInterceptorProvider;

  private Provider<CurlApiLogInterceptor> provideCurlInterceptorProvider;

  private Provider<OkHttpClient> provideQueryOkHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiV3Service> provideApiV3ServiceProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerB2bComponent(ApiV3Module apiV3ModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(apiV3ModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new ApiV3DataSource, but the ApiV3Service inside it is the component's
   * single cached instance.
   */
  private ApiV3DataSource getApiV3DataSource() {
    return new ApiV3DataSource(provideApiV3ServiceProvider.get());
  }

  private B2bAgent getB2bAgent() {
    return new B2bAgent(getApiV3DataSource());
  }

  private RegionsAgent getRegionsAgent() {
    // The region data source comes from ApplicationComponent. A null there throws
    // NullPointerException at injection time instead of surfacing later inside RegionsAgent.
    return new RegionsAgent(Preconditions.checkNotNull(applicationComponent.getDBRegionDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    // This uses the same category data source as getCategoriesAgent, fetched from
    // ApplicationComponent again on each call.
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  /**
   * Order matters: each provider is passed into the create call of the next factory, so it must be
   * assigned before any line that uses it. For example, moving the OkHttpClient line above the
   * interceptor lines would hand that factory null providers. DoubleCheck.provider keeps the first
   * value it produces and returns it on every later get(), with locking so concurrent first calls
   * still build a single instance.
   */
  private void initialize(final ApiV3Module apiV3ModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(ApiV3Module_ProvideHttpLoggingInterceptorFactory.create(apiV3ModuleParam));
    this.provideQueryInterceptorProvider = DoubleCheck.provider(ApiV3Module_ProvideQueryInterceptorFactory.create(apiV3ModuleParam));
    this.provideQueryAuthorizeInterceptorProvider = DoubleCheck.provider(ApiV3Module_ProvideQueryAuthorizeInterceptorFactory.create(apiV3ModuleParam));
    this.provideCurlInterceptorProvider = DoubleCheck.provider(ApiV3Module_ProvideCurlInterceptorFactory.create(apiV3ModuleParam));
    this.provideQueryOkHttpClientProvider = DoubleCheck.provider(ApiV3Module_ProvideQueryOkHttpClientFactory.create(apiV3ModuleParam, provideHttpLoggingInterceptorProvider, provideQueryInterceptorProvider, provideQueryAuthorizeInterceptorProvider, provideCurlInterceptorProvider));
    // Gson is not wrapped in DoubleCheck, so each lookup goes back to ApplicationComponent.gson().
    // Whether that returns a cached object is up to that component.
    this.gsonProvider = new ApplicationComponentGsonProvider(applicationComponentParam);
    this.provideRetrofitProvider = DoubleCheck.provider(ApiV3Module_ProvideRetrofitFactory.create(apiV3ModuleParam, provideQueryOkHttpClientProvider, gsonProvider));
    // The service provider sits on top of cached Retrofit and client providers, so every
    // ApiV3DataSource made by this component talks through one shared OkHttpClient.
    this.provideApiV3ServiceProvider = DoubleCheck.provider(ApiV3Module_ProvideApiV3ServiceFactory.create(apiV3ModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(RemoteAdListManager remoteAdListManager) {
    injectRemoteAdListManager(remoteAdListManager);
  }

  /**
   * Members are set in this order. Each get* call here builds new agent objects for this instance
   * alone, so two managers share the ApiV3Service but not the agents or the BrazeManager.
   */
  private RemoteAdListManager injectRemoteAdListManager(RemoteAdListManager instance) {
    RemoteAdListManager_MembersInjector.injectB2bAgent(instance, getB2bAgent());
    RemoteAdListManager_MembersInjector.injectApiTemplate(instance, Preconditions.checkNotNull(applicationComponent.getApiTemplate(), "Cannot return null from a non-@Nullable component method"));
    RemoteAdListManager_MembersInjector.injectRegionsAgent(instance, getRegionsAgent());
    RemoteAdListManager_MembersInjector.injectCategoriesAgent(instance, getCategoriesAgent());
    RemoteAdListManager_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    RemoteAdListManager_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This builder has no setter for apiV3Module, so build creates a new ApiV3Module every time it
   * runs.
   */
  public static final class Builder {
    private ApiV3Module apiV3Module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here immediately, with NullPointerException, rather than later at
      // build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public B2bComponent build() {
      if (apiV3Module == null) {
        this.apiV3Module = new ApiV3Module();
      }
      // Throws IllegalStateException if applicationComponent was never set, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerB2bComponent(apiV3Module, applicationComponent);
    }
  }

  /**
   * Adapts ApplicationComponent.gson() to a Provider so it can feed the Retrofit factory. Each
   * get() asks the component again and rejects a null result.
   */
  private static class ApplicationComponentGsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentGsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
