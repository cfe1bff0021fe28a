/*
 * Builds the ad detail screen's object graph. Each private getter makes one object, calling other
 * getters for its parts and taking shared objects from the ApplicationComponent. No result is
 * stored, so each inject call builds a new presenter, new agents and new data sources, and asks
 * the modules again for their Retrofit and HTTP objects. A Builder must be given an
 * ApplicationComponent before build, and it always creates both modules itself. inject then sets
 * six fragment fields through AdDetailFragment_MembersInjector in a fixed order.
 */
package com.oblera.scm.evrezo.details.di;

import com.oblera.scm.evrezo.api.TrustApi;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.details.data.DescriptionPartFactory;
import com.oblera.scm.evrezo.details.view.AdDetailPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusDataSource;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAdapter;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsAgent;
import com.oblera.scm.evrezo.features.adrecommandations.AdRecommendationsDataSource;
import com.oblera.scm.evrezo.features.adsuggester.AdSuggesterAgent;
import com.oblera.scm.evrezo.features.adsuggester.AdSuggesterDataSource;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;
import com.oblera.scm.evrezo.features.publictransport.GeoDataSource;
import com.oblera.scm.evrezo.features.publictransport.PublicTransportAgent;
import com.oblera.scm.evrezo.features.publictransport.PublicTransportFactory;
import com.oblera.scm.evrezo.features.trust.data.TrustAgent;
import com.oblera.scm.evrezo.features.trust.data.TrustDataSource;
import com.oblera.scm.evrezo.features.trust.di.TrustModule;
import com.oblera.scm.evrezo.features.trust.di.TrustModule_ProvideCurlInterceptorFactory;
import com.oblera.scm.evrezo.features.trust.di.TrustModule_ProvideHttpLoggingInterceptorFactory;
import com.oblera.scm.evrezo.features.trust.di.TrustModule_ProvideOkHttpClientFactory;
import com.oblera.scm.evrezo.features.trust.di.TrustModule_ProvideRetrofitFactory;
import com.oblera.scm.evrezo.features.trust.di.TrustModule_ProvideTrustApiFactory;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.ui.fragment.AdDetailFragment;
import com.oblera.scm.evrezo.ui.fragment.AdDetailFragment_MembersInjector;
import com.oblera.scm.evrezo.utils.MapAgent;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAdDetailComponent implements AdDetailComponent {
  /**
   * Source of every app-wide object used here. Each call to it is wrapped in checkNotNull, which
   * throws NullPointerException with the given message if the method returns null.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The Builder has no setter for either module, so this field and trustModule always hold
   * instances made with new in build.
   */
  private final PhoneValidationModule phoneValidationModule;

  private final TrustModule trustModule;

  /**
   * Private, so instances come only from Builder.build, which ensures all three arguments are
   * non-null.
   */
  private DaggerAdDetailComponent(PhoneValidationModule phoneValidationModuleParam,
      TrustModule trustModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.phoneValidationModule = phoneValidationModuleParam;
    this.trustModule = trustModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The phone validation Retrofit reuses the application's OkHttpClient, Gson converter factory
   * and RxJava adapter factory.
   */
  private Retrofit getPhoneValidationRetrofitRetrofit() {
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhoneValidationService getPhoneValidationService() {
    // Asks the module for a Retrofit on every call before the service is made from it.
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  private PhoneValidationAgent getPhoneValidationAgent() {
    // Completes the chain Retrofit, service, data source, agent. The agent also receives the app's
    // errorFactory.
    return new PhoneValidationAgent(getPhoneValidationDataSource(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountStatusDataSource getAccountStatusDataSource() {
    // getApiV2 is called separately for the account status, D2D and recommendation data sources.
    // Whether they share one object depends on ApplicationComponent.
    return new AccountStatusDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountStatusAgent getAccountStatusAgent() {
    // The account status and D2D agents pair their data source with getErrorResponseConverter,
    // whereas the phone validation agent gets errorFactory.
    return new AccountStatusAgent(getAccountStatusDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DDataSource getD2DDataSource() {
    return new D2DDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DAgent getD2DAgent() {
    return new D2DAgent(getD2DDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private RegionsAgent getRegionsAgent() {
    return new RegionsAgent(Preconditions.checkNotNull(applicationComponent.getDBRegionDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private MapAgent getMapAgent() {
    return new MapAgent(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdRecommendationsDataSource getAdRecommendationsDataSource() {
    return new AdRecommendationsDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdRecommendationsAgent getAdRecommendationsAgent() {
    return new AdRecommendationsAgent(getAdRecommendationsDataSource());
  }

  private AdSuggesterDataSource getAdSuggesterDataSource() {
    // getApiUnique feeds both the ad suggester and the geo data sources.
    return new AdSuggesterDataSource(Preconditions.checkNotNull(applicationComponent.getApiUnique(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdSuggesterAgent getAdSuggesterAgent() {
    return new AdSuggesterAgent(getAdSuggesterDataSource());
  }

  private GeoDataSource getGeoDataSource() {
    return new GeoDataSource(Preconditions.checkNotNull(applicationComponent.getApiUnique(), "Cannot return null from a non-@Nullable component method"));
  }

  private PublicTransportAgent getPublicTransportAgent() {
    // PublicTransportFactory is made directly with no dependencies, as DescriptionPartFactory is
    // inside getAdDetailPresenter.
    return new PublicTransportAgent(getGeoDataSource(), new PublicTransportFactory());
  }

  private OkHttpClient getTrustRetrofitOkHttpClient() {
    // Unlike phone validation, trust does not use the app's OkHttpClient. The trust module builds
    // its own client from a logging interceptor and a curl interceptor, both also requested from
    // the module on each call.
    return TrustModule_ProvideOkHttpClientFactory.provideOkHttpClient(trustModule, TrustModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(trustModule), TrustModule_ProvideCurlInterceptorFactory.provideCurlInterceptor(trustModule));
  }

  private Retrofit getTrustRetrofitRetrofit() {
    // Only the converter and adapter factories are shared with the application. The HTTP client
    // comes from getTrustRetrofitOkHttpClient.
    return TrustModule_ProvideRetrofitFactory.provideRetrofit(trustModule, getTrustRetrofitOkHttpClient(), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private TrustApi getTrustApi() {
    return TrustModule_ProvideTrustApiFactory.provideTrustApi(trustModule, getTrustRetrofitRetrofit());
  }

  private TrustDataSource getTrustDataSource() {
    return new TrustDataSource(getTrustApi());
  }

  private TrustAgent getTrustAgent() {
    return new TrustAgent(getTrustDataSource());
  }

  private AdDetailPresenter getAdDetailPresenter() {
    // The presenter takes thirteen arguments. Eleven are built here by getters or new, and two,
    // the user account manager and the config values, come from the application component.
    return new AdDetailPresenter(getPhoneValidationAgent(), getAccountStatusAgent(), Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getD2DAgent(), getRegionsAgent(), getCategoriesAgent(), getMapAgent(), new DescriptionPartFactory(), getAdRecommendationsAgent(), getAdSuggesterAgent(), getPublicTransportAgent(), getTrustAgent(), Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdRecommendationsAdapter getAdRecommendationsAdapter() {
    // Built on each injection from the application context and the app's Picasso.
    return new AdRecommendationsAdapter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    // The Braze and AppsFlyer converters each take the category data source. Each manager takes
    // the Application plus its own converter.
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  private AppsFlyerConverter getAppsFlyerConverter() {
    return new AppsFlyerConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppsFlyerManager getAppsFlyerManager() {
    return new AppsFlyerManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getAppsFlyerConverter());
  }

  @Override
  public void inject(AdDetailFragment fragment) {
    // The value returned by injectAdDetailFragment is dropped, because the fragment is changed in
    // place.
    injectAdDetailFragment(fragment);
  }

  /**
   * The presenter is built first, so a failure anywhere in its long chain stops injection before
   * any field is set. A null from the app component in a later step leaves the fields already set
   * in place.
   */
  private AdDetailFragment injectAdDetailFragment(AdDetailFragment instance) {
    AdDetailFragment_MembersInjector.injectPresenter(instance, getAdDetailPresenter());
    AdDetailFragment_MembersInjector.injectApiTemplate(instance, Preconditions.checkNotNull(applicationComponent.getApiTemplate(), "Cannot return null from a non-@Nullable component method"));
    AdDetailFragment_MembersInjector.injectAdRecommendationsAdapter(instance, getAdRecommendationsAdapter());
    AdDetailFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    AdDetailFragment_MembersInjector.injectAppsFlyerManager(instance, getAppsFlyerManager());
    // getConfigValues is called again here, apart from the call inside getAdDetailPresenter.
    AdDetailFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required input, the ApplicationComponent. The modules are filled in by build.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private PhoneValidationModule phoneValidationModule;

    private TrustModule trustModule;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null right away, so a missing component is reported at this call rather than at
      // build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules are created only when their fields are null. A second build on the same Builder
     * therefore reuses the module instances from the first.
     */
    public AdDetailComponent build() {
      if (phoneValidationModule == null) {
        this.phoneValidationModule = new PhoneValidationModule();
      }
      if (trustModule == null) {
        this.trustModule = new TrustModule();
      }
      // Throws IllegalStateException if applicationComponent was never called, after the modules
      // have already been created.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAdDetailComponent(phoneValidationModule, trustModule, applicationComponent);
    }
  }
}
