/*
 * Builds and holds the app's object graph. The Builder gathers the modules, and the constructor
 * keeps three of them and calls initialize. initialize chains module factories into providers,
 * most wrapped in DoubleCheck, so each object is made once on first use and then shared. Accessor
 * methods hand out those shared objects, while the private get helpers build fresh agents, data
 * sources and presenters on every call from the shared pieces. The inject methods fill the fields
 * of activities, fragments, adapters and managers that callers pass in, mixing shared and fresh
 * objects. On the network side, three OkHttp clients feed five Retrofit instances, each backing
 * one API interface.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mitalio.pick.GalleryAdapter;
import com.mitalio.pick.GalleryAdapter_MembersInjector;
import com.oblera.hungary.analytics.AnalyticsAgent;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.MainApplication_MembersInjector;
import com.oblera.scm.evrezo.api.ApiDraftAd;
import com.oblera.scm.evrezo.api.ApiTemplate;
import com.oblera.scm.evrezo.api.ApiUnique;
import com.oblera.scm.evrezo.api.ApiV1;
import com.oblera.scm.evrezo.api.ApiV2;
import com.oblera.scm.evrezo.backend.manager.PreferencesManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager;
import com.oblera.scm.evrezo.backend.manager.UserAccountManager_MembersInjector;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager;
import com.oblera.scm.evrezo.backend.manager.list.MessageManager_MembersInjector;
import com.oblera.scm.evrezo.backend.manager.list.MyDiscussionsManager;
import com.oblera.scm.evrezo.backend.manager.list.MyDiscussionsManager_MembersInjector;
import com.oblera.scm.evrezo.config.ConfigValues;
import com.oblera.scm.evrezo.config.ConfigValues_Factory;
import com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity;
import com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.buyerside.view.BuyersideOrderPresenter;
import com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment;
import com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormFragment_MembersInjector;
import com.oblera.scm.evrezo.d2d.buyerside.view.DeliveryFormPresenter;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.features.chat.discussion.data.DiscussionAgent;
import com.oblera.scm.evrezo.features.chat.discussion.data.DiscussionDataSource;
import com.oblera.scm.evrezo.features.chat.discussion.view.DiscussionFragment;
import com.oblera.scm.evrezo.features.chat.discussion.view.DiscussionFragmentPresenter;
import com.oblera.scm.evrezo.features.chat.discussion.view.DiscussionFragment_MembersInjector;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;
import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;
import com.oblera.scm.evrezo.features.database.data.datasources.DBRegionDataSource;
import com.oblera.scm.evrezo.features.draftad.network.DraftAdErrorResponseConverter;
import com.oblera.scm.evrezo.features.favourites.FavouriteHandler;
import com.oblera.scm.evrezo.features.favourites.savedads.data.SavedAdsAgent;
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchAgent;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataSource;
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentAdapter;
import com.oblera.scm.evrezo.features.fileattachment.ui.FileAttachmentAdapter_MembersInjector;
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity;
import com.oblera.scm.evrezo.features.image.ui.ImageEditActivity_MembersInjector;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;
import com.oblera.scm.evrezo.features.pushnotification.signal.SignalStateReporter;
import com.oblera.scm.evrezo.features.tiles.ui.adapter.TilesAdapter;
import com.oblera.scm.evrezo.features.tiles.ui.adapter.TilesAdapter_MembersInjector;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonAgent;
import com.oblera.scm.evrezo.messages.emoticon.EmoticonHandler;
import com.oblera.scm.evrezo.network.AuthorizeInterceptor;
import com.oblera.scm.evrezo.network.CurlApiLogInterceptor;
import com.oblera.scm.evrezo.network.image.ImageDisplayer;
import com.oblera.scm.evrezo.network.image.ImageDisplayer_MembersInjector;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter_Factory;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter_Factory;
import com.oblera.scm.evrezo.tracking.xiti.XitiEventLoggerAdapter;
import com.oblera.scm.evrezo.tracking.xiti.XitiEventLoggerAdapter_MembersInjector;
import com.oblera.scm.evrezo.ui.activity.FilteredRemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.FilteredRemoteListActivity_MembersInjector;
import com.oblera.scm.evrezo.ui.activity.RemoteDetailActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteDetailActivity_MembersInjector;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity;
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity_MembersInjector;
import com.oblera.scm.evrezo.ui.activity.SplashActivity;
import com.oblera.scm.evrezo.ui.activity.SplashActivity_MembersInjector;
import com.oblera.scm.evrezo.ui.adapter.MediaPagerAdapter;
import com.oblera.scm.evrezo.ui.adapter.MediaPagerAdapter_MembersInjector;
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment;
import com.oblera.scm.evrezo.ui.fragment.ActionBarFragment_MembersInjector;
import com.oblera.scm.evrezo.ui.fragment.NavigationFragment;
import com.oblera.scm.evrezo.ui.fragment.NavigationFragment_MembersInjector;
import com.oblera.scm.evrezo.ui.view.RemoteListPresenter;
import com.oblera.scm.evrezo.utils.ErrorFactory;
import com.oblera.scm.evrezo.utils.ErrorResponseConverter;
import com.oblera.scm.evrezo.utils.MessageBus;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hu.evrezo.components.privacy.di.PrivacySettingsModule_ProvideSharedPreferenceFactory;
import hu.evrezo.components.privacy.logic.LocalDataSource;
import hu.evrezo.components.privacy.logic.LocalDataSource_Factory;
import hu.evrezo.components.privacy.logic.PrivacySettings;
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository;
import hu.evrezo.components.privacy.logic.PrivacySettingsRepository_Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements ApplicationComponent. Instances come only from Builder, because the constructor is
 * private and every provider field is set by initialize during construction.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ErrorFactory> provideErrorFactoryProvider;

  private Provider<Context> provideContextProvider;

  /**
   * A client kept apart for image loading; its factory takes no interceptor providers from this
   * class, unlike the three API clients.
   */
  private Provider<OkHttpClient> provideOkHttpClientForPicassoProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * The general interceptor for the main client. The query and draft-ad clients take their own
   * interceptor in its place.
   */
  private Provider<Interceptor> provideInterceptorProvider;

  /**
   * Shared by the main and draft-ad clients; the query client takes
   * provideQueryAuthorizeInterceptorProvider instead.
   */
  private Provider<AuthorizeInterceptor> provideAuthorizeInterceptorProvider;

  /**
   * Passed to all three API clients, along with the logging interceptor above.
   */
  private Provider<CurlApiLogInterceptor> provideCurlInterceptorProvider;

  /**
   * The main API client. It backs the ApiV2 Retrofit, and it is also read afresh for every
   * phone-validation Retrofit built in getPhoneValidationRetrofitRetrofit.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxJava2CallAdapterFacotryProvider;

  private Provider<PreferencesManager> providePreferencesManagerProvider;

  /**
   * Built from the preferences manager, so the first read of ConfigValues also creates the
   * PreferencesManager if it does not exist yet.
   */
  private Provider<ConfigValues> configValuesProvider;

  /**
   * The ApiV2 Retrofit. It also feeds provideErrorResponseConverterProvider, so that converter and
   * ApiV2 come from the same instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiV2> provideApiV2Provider;

  private Provider<Interceptor> provideQueryInterceptorProvider;

  private Provider<AuthorizeInterceptor> provideQueryAuthorizeInterceptorProvider;

  /**
   * The query client: logging and curl as on the main client, but with the query interceptor and
   * query authorize interceptor. It backs the ApiV1, template and unique Retrofits.
   */
  private Provider<OkHttpClient> provideQueryOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider2;

  private Provider<ApiV1> provideApiV1Provider;

  private Provider<Interceptor> provideDraftAdInterceptorProvider;

  /**
   * The draft-ad client, used only by provideRetrofitProvider3.
   */
  private Provider<OkHttpClient> provideDraftAdOkHttpClientProvider;

  /**
   * The draft-ad Retrofit, shared by ApiDraftAd and the DraftAdErrorResponseConverter.
   */
  private Provider<Retrofit> provideRetrofitProvider3;

  private Provider<ApiDraftAd> provideApiDraftAdProvider;

  private Provider<Retrofit> provideRetrofitProvider4;

  /**
   * Supplies the ApiTemplate interface from provideRetrofitProvider4. It is read for
   * getApiTemplate, the discussion data source and the two message managers.
   */
  private Provider<ApiTemplate> provideApiV1Provider2;

  private Provider<Retrofit> provideRetrofitProvider5;

  private Provider<ApiUnique> provideApiUniqueProvider;

  private Provider<ErrorResponseConverter> provideErrorResponseConverterProvider;

  private Provider<DraftAdErrorResponseConverter> provideErrorResponseConverterProvider2;

  /**
   * One database provider shared by the category and region data sources.
   */
  private Provider<DBProvider> provideDBProvider;

  /**
   * The category data source, shared by every CategoriesAgent and by the Braze and AppsFlyer
   * converter chains.
   */
  private Provider<DBCategoryDataSource> provideDBCategoryDataSourceProvider;

  private Provider<DBRegionDataSource> provideDBRegionDataSourceProvider;

  private Provider<AnalyticsAgent> provideAnalyticsAgentProvider;

  /**
   * Unscoped: each get() on this provider builds a new converter.
   */
  private Provider<BrazeParameterConverter> brazeParameterConverterProvider;

  private Provider<BrazeManager> provideBrazeManagerProvider;

  private Provider<AppsFlyerConverter> appsFlyerConverterProvider;

  private Provider<AppsFlyerManager> provideAppsFlyerManagerProvider;

  /**
   * These three privacy fields are unscoped links in a chain that ends in the scoped
   * providePrivacySettingsProvider.
   */
  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  private Provider<LocalDataSource> localDataSourceProvider;

  private Provider<PrivacySettingsRepository> privacySettingsRepositoryProvider;

  private Provider<PrivacySettings> providePrivacySettingsProvider;

  /**
   * Only three modules are kept as fields, because helper and accessor methods still call their
   * static factories after initialize has run.
   */
  private final ApplicationModule applicationModule;

  private final SharedPreferenceModule sharedPreferenceModule;

  private final PhoneValidationModule phoneValidationModule;

  /**
   * Stores the modules that later methods use before wiring the providers. The other modules are
   * needed only while initialize runs.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      PicassoModule picassoModuleParam, NetworkModule networkModuleParam,
      AnalyticsModule analyticsModuleParam, SharedPreferenceModule sharedPreferenceModuleParam,
      ApiV2Module apiV2ModuleParam, ApiV1Module apiV1ModuleParam,
      ApiDraftAdModule apiDraftAdModuleParam, ApiTemplateModule apiTemplateModuleParam,
      ApiUniqueModule apiUniqueModuleParam, PhoneValidationModule phoneValidationModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.sharedPreferenceModule = sharedPreferenceModuleParam;
    this.phoneValidationModule = phoneValidationModuleParam;
    // Creates provider objects only. No Context, client, Retrofit or API object is built until
    // some get() or accessor first asks for it.
    initialize(applicationModuleParam, picassoModuleParam, networkModuleParam, analyticsModuleParam, sharedPreferenceModuleParam, apiV2ModuleParam, apiV1ModuleParam, apiDraftAdModuleParam, apiTemplateModuleParam, apiUniqueModuleParam, phoneValidationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unscoped: each call makes a new agent. The ApiV2 and converter come from scoped providers, so
   * every agent built here shares one of each.
   */
  private SavedSearchAgent getSavedSearchAgent() {
    return new SavedSearchAgent(provideApiV2Provider.get(), provideErrorResponseConverterProvider.get());
  }

  private SavedAdsAgent getSavedAdsAgent() {
    return new SavedAdsAgent(provideApiV2Provider.get(), provideErrorResponseConverterProvider.get());
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(provideDBCategoryDataSourceProvider.get());
  }

  /**
   * Builds three new agents on every call. MainApplication injection is its only caller in this
   * class.
   */
  private FavouriteHandler getFavouriteHandler() {
    return new FavouriteHandler(getSavedSearchAgent(), getSavedAdsAgent(), getCategoriesAgent());
  }

  /**
   * The emoticon agent runs on the query client, not the main one.
   */
  private EmoticonAgent getEmoticonAgent() {
    return new EmoticonAgent(provideQueryOkHttpClientProvider.get());
  }

  /**
   * Asks the module for the emoticon SharedPreferences on every call, passing the shared Context.
   */
  private SharedPreferences getEmoticonPreferencesSharedPreferences() {
    return SharedPreferenceModule_ProvideEmoticonSharedPreferencesFactory.provideEmoticonSharedPreferences(sharedPreferenceModule, provideContextProvider.get());
  }

  /**
   * Every call yields a new handler with a new agent. SplashActivity, MessageManager,
   * MyDiscussionsManager and DiscussionFragment therefore each hold their own handler, while
   * Context, Picasso and Gson are shared.
   */
  private EmoticonHandler getEmoticonHandler() {
    return new EmoticonHandler(provideContextProvider.get(), getEmoticonAgent(), providePicassoProvider.get(), provideGsonProvider.get(), getEmoticonPreferencesSharedPreferences());
  }

  /**
   * Reads provideApiV1Provider2, which is the ApiTemplate binding, not provideApiV1Provider.
   */
  private DiscussionDataSource getDiscussionDataSource() {
    return new DiscussionDataSource(provideApiV1Provider2.get());
  }

  private DiscussionAgent getDiscussionAgent() {
    return new DiscussionAgent(getDiscussionDataSource());
  }

  /**
   * File attachments go through ApiV2, like the saved-ad, saved-search and D2D data sources.
   */
  private FileAttachmentDataSource getFileAttachmentDataSource() {
    return new FileAttachmentDataSource(provideApiV2Provider.get());
  }

  private FileAttachmentAgent getFileAttachmentAgent() {
    return new FileAttachmentAgent(getFileAttachmentDataSource());
  }

  /**
   * Needs only the shared Context; a new handler is made for each discussion presenter.
   */
  private FileAttachmentDataHandler getFileAttachmentDataHandler() {
    return new FileAttachmentDataHandler(provideContextProvider.get());
  }

  /**
   * Not cached: each call builds a new Retrofit on the main OkHttp client with the shared Gson
   * converter and call adapter factories. Every PhoneValidationAgent therefore sits on its own
   * Retrofit and service.
   */
  private Retrofit getPhoneValidationRetrofitRetrofit() {
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, provideOkHttpClientProvider.get(), provideGsonConverterFactoryProvider.get(), provideRxJava2CallAdapterFacotryProvider.get());
  }

  private PhoneValidationService getPhoneValidationService() {
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  /**
   * Chains the per-call service and data source with the scoped ErrorFactory.
   */
  private PhoneValidationAgent getPhoneValidationAgent() {
    return new PhoneValidationAgent(getPhoneValidationDataSource(), provideErrorFactoryProvider.get());
  }

  /**
   * Each DiscussionFragment gets a new presenter with fresh agents and handler. The
   * UserAccountManager comes straight from the module, as in getUserAccountManager.
   */
  private DiscussionFragmentPresenter getDiscussionFragmentPresenter() {
    return new DiscussionFragmentPresenter(getDiscussionAgent(), getFileAttachmentAgent(), getFileAttachmentDataHandler(), ApplicationModule_ProvideUserAccountManagerFactory.provideUserAccountManager(applicationModule), getPhoneValidationAgent());
  }

  private D2DDataSource getD2DDataSource() {
    return new D2DDataSource(provideApiV2Provider.get());
  }

  /**
   * Shares the ApiV2 error converter with the saved-ad and saved-search agents.
   */
  private D2DAgent getD2DAgent() {
    return new D2DAgent(getD2DDataSource(), provideErrorResponseConverterProvider.get());
  }

  /**
   * Every list activity injection gets a new presenter holding its own CategoriesAgent.
   */
  private RemoteListPresenter getRemoteListPresenter() {
    return new RemoteListPresenter(getCategoriesAgent());
  }

  /**
   * Unlike the other presenter helpers, this one takes its phone dependencies from a component
   * reached through the application object, not from this class's providers.
   */
  private DeliveryFormPresenter getDeliveryFormPresenter() {
    // The presenter checks the phone through the two use cases it now takes, over the Hilt graph's phone gateway.
    app.di.NetworkComponent hilt = (app.di.NetworkComponent) ((MainApplication) provideApplicationProvider.get()).generatedComponent();
    // createPhoneGateway is called once for each wrapper, so the repository and the PhoneGateway
    // each get the result of a separate call; the D2DAgent is also new.
    return new DeliveryFormPresenter(new app.phone.usecase.PhoneVerifyRepository(hilt.createPhoneGateway()),
        new app.phone.usecase.PhoneGateway(hilt.createPhoneGateway()), getD2DAgent());
  }

  /**
   * Assigns every provider field, and the order matters. Each factory receives the current value
   * of the provider fields it depends on, so reading a field before it is assigned would pass null
   * into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final PicassoModule picassoModuleParam, final NetworkModule networkModuleParam,
      final AnalyticsModule analyticsModuleParam,
      final SharedPreferenceModule sharedPreferenceModuleParam,
      final ApiV2Module apiV2ModuleParam, final ApiV1Module apiV1ModuleParam,
      final ApiDraftAdModule apiDraftAdModuleParam, final ApiTemplateModule apiTemplateModuleParam,
      final ApiUniqueModule apiUniqueModuleParam,
      final PhoneValidationModule phoneValidationModuleParam) {
    // Goes first because the error factory, Picasso, preferences, database and privacy chains all
    // take the Context provider.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
    this.provideErrorFactoryProvider = DoubleCheck.provider(ApplicationModule_ProvideErrorFactoryFactory.create(applicationModuleParam, provideContextProvider));
    this.provideOkHttpClientForPicassoProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientForPicassoFactory.create(networkModuleParam));
    // Picasso gets the dedicated client from the line above, not the main API client.
    this.providePicassoProvider = DoubleCheck.provider(PicassoModule_ProvidePicassoFactory.create(picassoModuleParam, provideContextProvider, provideOkHttpClientForPicassoProvider));
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    this.provideInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideInterceptorFactory.create(networkModuleParam));
    this.provideAuthorizeInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideAuthorizeInterceptorFactory.create(networkModuleParam));
    this.provideCurlInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideCurlInterceptorFactory.create(networkModuleParam));
    // The main client combines the logging, general, authorize and curl interceptor providers in
    // that argument order.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, provideInterceptorProvider, provideAuthorizeInterceptorProvider, provideCurlInterceptorProvider));
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    this.provideGsonConverterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactoryFactory.create(networkModuleParam, provideGsonProvider));
    this.provideRxJava2CallAdapterFacotryProvider = DoubleCheck.provider(NetworkModule_ProvideRxJava2CallAdapterFacotryFactory.create(networkModuleParam));
    this.providePreferencesManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesManagerFactory.create(applicationModuleParam, provideContextProvider));
    this.configValuesProvider = DoubleCheck.provider(ConfigValues_Factory.create(providePreferencesManagerProvider));
    // Must follow both the main client and the two adapter factories, since it captures all three
    // providers.
    this.provideRetrofitProvider = DoubleCheck.provider(ApiV2Module_ProvideRetrofitFactory.create(apiV2ModuleParam, provideOkHttpClientProvider, provideGsonConverterFactoryProvider, provideRxJava2CallAdapterFacotryProvider));
    this.provideApiV2Provider = DoubleCheck.provider(ApiV2Module_ProvideApiV2Factory.create(apiV2ModuleParam, provideRetrofitProvider));
    this.provideQueryInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideQueryInterceptorFactory.create(networkModuleParam));
    this.provideQueryAuthorizeInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideQueryAuthorizeInterceptorFactory.create(networkModuleParam));
    this.provideQueryOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideQueryOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, provideQueryInterceptorProvider, provideQueryAuthorizeInterceptorProvider, provideCurlInterceptorProvider));
    this.provideRetrofitProvider2 = DoubleCheck.provider(ApiV1Module_ProvideRetrofitFactory.create(apiV1ModuleParam, provideQueryOkHttpClientProvider, provideGsonConverterFactoryProvider, provideRxJava2CallAdapterFacotryProvider));
    this.provideApiV1Provider = DoubleCheck.provider(ApiV1Module_ProvideApiV1Factory.create(apiV1ModuleParam, provideRetrofitProvider2));
    this.provideDraftAdInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideDraftAdInterceptorFactory.create(networkModuleParam));
    // The same logging, authorize and curl providers as the main client, with the draft-ad
    // interceptor in place of the general one.
    this.provideDraftAdOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDraftAdOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, provideDraftAdInterceptorProvider, provideAuthorizeInterceptorProvider, provideCurlInterceptorProvider));
    this.provideRetrofitProvider3 = DoubleCheck.provider(ApiDraftAdModule_ProvideRetrofitFactory.create(apiDraftAdModuleParam, provideDraftAdOkHttpClientProvider, provideGsonConverterFactoryProvider, provideRxJava2CallAdapterFacotryProvider));
    this.provideApiDraftAdProvider = DoubleCheck.provider(ApiDraftAdModule_ProvideApiDraftAdFactory.create(apiDraftAdModuleParam, provideRetrofitProvider3));
    // The template and unique Retrofits both reuse the query client, like ApiV1, but each is a
    // separate scoped Retrofit.
    this.provideRetrofitProvider4 = DoubleCheck.provider(ApiTemplateModule_ProvideRetrofitFactory.create(apiTemplateModuleParam, provideQueryOkHttpClientProvider, provideGsonConverterFactoryProvider, provideRxJava2CallAdapterFacotryProvider));
    this.provideApiV1Provider2 = DoubleCheck.provider(ApiTemplateModule_ProvideApiV1Factory.create(apiTemplateModuleParam, provideRetrofitProvider4));
    this.provideRetrofitProvider5 = DoubleCheck.provider(ApiUniqueModule_ProvideRetrofitFactory.create(apiUniqueModuleParam, provideQueryOkHttpClientProvider, provideGsonConverterFactoryProvider, provideRxJava2CallAdapterFacotryProvider));
    this.provideApiUniqueProvider = DoubleCheck.provider(ApiUniqueModule_ProvideApiUniqueFactory.create(apiUniqueModuleParam, provideRetrofitProvider5));
    // Must come after provideRetrofitProvider, which it captures; it is the converter given to the
    // saved-search, saved-ad and D2D agents.
    this.provideErrorResponseConverterProvider = DoubleCheck.provider(ApiV2Module_ProvideErrorResponseConverterFactory.create(apiV2ModuleParam, provideRetrofitProvider));
    this.provideErrorResponseConverterProvider2 = DoubleCheck.provider(ApiDraftAdModule_ProvideErrorResponseConverterFactory.create(apiDraftAdModuleParam, provideRetrofitProvider3));
    this.provideDBProvider = DoubleCheck.provider(ApplicationModule_ProvideDBProviderFactory.create(applicationModuleParam, provideContextProvider));
    this.provideDBCategoryDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideDBCategoryDataSourceFactory.create(applicationModuleParam, provideDBProvider));
    this.provideDBRegionDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideDBRegionDataSourceFactory.create(applicationModuleParam, provideDBProvider));
    // The analytics agent takes the Application, not the Context.
    this.provideAnalyticsAgentProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsAgentFactory.create(analyticsModuleParam, provideApplicationProvider));
    // Left unscoped. In this class its only consumer is the scoped BrazeManager provider on the
    // next line.
    this.brazeParameterConverterProvider = BrazeParameterConverter_Factory.create(provideDBCategoryDataSourceProvider);
    this.provideBrazeManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideBrazeManagerFactory.create(analyticsModuleParam, provideApplicationProvider, brazeParameterConverterProvider));
    // Also unscoped, built over the same category data source, and consumed only by the scoped
    // AppsFlyer manager provider.
    this.appsFlyerConverterProvider = AppsFlyerConverter_Factory.create(provideDBCategoryDataSourceProvider);
    this.provideAppsFlyerManagerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAppsFlyerManagerFactory.create(analyticsModuleParam, provideApplicationProvider, appsFlyerConverterProvider));
    // The privacy chain from SharedPreferences to the repository is unscoped. Only the
    // PrivacySettings binding at its end is wrapped in DoubleCheck.
    this.provideSharedPreferenceProvider = PrivacySettingsModule_ProvideSharedPreferenceFactory.create(provideContextProvider);
    this.localDataSourceProvider = LocalDataSource_Factory.create(provideSharedPreferenceProvider);
    this.privacySettingsRepositoryProvider = PrivacySettingsRepository_Factory.create(localDataSourceProvider);
    this.providePrivacySettingsProvider = DoubleCheck.provider(ApplicationModule_ProvidePrivacySettingsFactory.create(applicationModuleParam, privacySettingsRepositoryProvider));
  }

  /**
   * Each accessor that reads a DoubleCheck provider builds the object on its first call and
   * returns that same instance afterwards.
   */
  @Override
  public ErrorFactory errorFactory() {
    return provideErrorFactoryProvider.get();
  }

  @Override
  public Picasso picasso() {
    return providePicassoProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public GsonConverterFactory gsonConverterFactory() {
    return provideGsonConverterFactoryProvider.get();
  }

  @Override
  public RxJava2CallAdapterFactory rxJavaAdapterFactory() {
    return provideRxJava2CallAdapterFacotryProvider.get();
  }

  /**
   * No provider field backs this binding, so every call asks the module again. Whether callers
   * share an instance is up to ApplicationModule.
   */
  @Override
  public UserAccountManager getUserAccountManager() {
    return ApplicationModule_ProvideUserAccountManagerFactory.provideUserAccountManager(applicationModule);
  }

  /**
   * Like getUserAccountManager, this goes to the module on each call and caches nothing here.
   */
  @Override
  public MessageBus getMessageBus() {
    return ApplicationModule_ProvideMessageBusFactory.provideMessageBus(applicationModule);
  }

  @Override
  public PreferencesManager getPreferencesManager() {
    return providePreferencesManagerProvider.get();
  }

  @Override
  public ConfigValues getConfigValues() {
    return configValuesProvider.get();
  }

  @Override
  public ApiV2 getApiV2() {
    return provideApiV2Provider.get();
  }

  @Override
  public ApiV1 getApiV1() {
    return provideApiV1Provider.get();
  }

  @Override
  public ApiDraftAd getApiDraftAd() {
    return provideApiDraftAdProvider.get();
  }

  @Override
  public ApiTemplate getApiTemplate() {
    // The ApiTemplate comes from provideApiV1Provider2.
    return provideApiV1Provider2.get();
  }

  @Override
  public ApiUnique getApiUnique() {
    return provideApiUniqueProvider.get();
  }

  @Override
  public ErrorResponseConverter getErrorResponseConverter() {
    // The ApiV2-based converter; the draft-ad one below is a separate binding built on another
    // Retrofit.
    return provideErrorResponseConverterProvider.get();
  }

  @Override
  public DraftAdErrorResponseConverter getDraftAdErrorResponseConverter() {
    return provideErrorResponseConverterProvider2.get();
  }

  @Override
  public DBCategoryDataSource getDBCategoryDataSource() {
    return provideDBCategoryDataSourceProvider.get();
  }

  @Override
  public DBRegionDataSource getDBRegionDataSource() {
    return provideDBRegionDataSourceProvider.get();
  }

  /**
   * Each inject method forwards to a private helper that sets the members and returns the same
   * instance, which the public method discards.
   */
  @Override
  public void inject(GalleryAdapter galleryAdapter) {
    injectGalleryAdapter(galleryAdapter);
  }

  @Override
  public void inject(ImageEditActivity imageEditActivity) {
    injectImageEditActivity(imageEditActivity);
  }

  @Override
  public void inject(ImageDisplayer imageDisplayer) {
    injectImageDisplayer(imageDisplayer);
  }

  @Override
  public void inject(MediaPagerAdapter mediaPagerAdapter) {
    injectMediaPagerAdapter(mediaPagerAdapter);
  }

  @Override
  public void inject(FileAttachmentAdapter fileAttachmentAdapter) {
    injectFileAttachmentAdapter(fileAttachmentAdapter);
  }

  @Override
  public void inject(TilesAdapter tilesAdapter) {
    injectTilesAdapter(tilesAdapter);
  }

  @Override
  public void inject(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(MessageManager messageManager) {
    injectMessageManager(messageManager);
  }

  @Override
  public void inject(MyDiscussionsManager myDiscussionsManager) {
    injectMyDiscussionsManager(myDiscussionsManager);
  }

  @Override
  public void inject(DiscussionFragment discussionFragment) {
    injectDiscussionFragment(discussionFragment);
  }

  @Override
  public void inject(NavigationFragment navigationFragment) {
    injectNavigationFragment(navigationFragment);
  }

  @Override
  public void inject(XitiEventLoggerAdapter xitiEventLoggerAdapter) {
    injectXitiEventLoggerAdapter(xitiEventLoggerAdapter);
  }

  @Override
  public void inject(FilteredRemoteListActivity filteredRemoteListActivity) {
    injectFilteredRemoteListActivity(filteredRemoteListActivity);
  }

  @Override
  public void inject(UserAccountManager userAccountManager) {
    injectUserAccountManager(userAccountManager);
  }

  @Override
  public void inject(ActionBarFragment actionBarFragment) {
    injectActionBarFragment(actionBarFragment);
  }

  @Override
  public void inject(RemoteDetailActivity remoteDetailActivity) {
    injectRemoteDetailActivity(remoteDetailActivity);
  }

  @Override
  public void inject(RemoteListActivity remoteListActivity) {
    injectRemoteListActivity(remoteListActivity);
  }

  @Override
  public void inject(BuyersideOrderActivity buyersideOrderActivity) {
    injectBuyersideOrderActivity(buyersideOrderActivity);
  }

  @Override
  public void inject(DeliveryFormFragment deliveryFormFragment) {
    injectDeliveryFormFragment(deliveryFormFragment);
  }

  /**
   * This and the next five helpers all set the same scoped Picasso.
   */
  private GalleryAdapter injectGalleryAdapter(GalleryAdapter instance) {
    GalleryAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private ImageEditActivity injectImageEditActivity(ImageEditActivity instance) {
    ImageEditActivity_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private ImageDisplayer injectImageDisplayer(ImageDisplayer instance) {
    ImageDisplayer_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private MediaPagerAdapter injectMediaPagerAdapter(MediaPagerAdapter instance) {
    MediaPagerAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private FileAttachmentAdapter injectFileAttachmentAdapter(FileAttachmentAdapter instance) {
    FileAttachmentAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  private TilesAdapter injectTilesAdapter(TilesAdapter instance) {
    TilesAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  /**
   * Analytics, Braze, AppsFlyer and privacy settings are scoped, so repeated injection sets the
   * same objects again.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectAnalyticsAgent(instance, provideAnalyticsAgentProvider.get());
    MainApplication_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    MainApplication_MembersInjector.injectAppsFlyerManager(instance, provideAppsFlyerManagerProvider.get());
    MainApplication_MembersInjector.injectPrivacySettings(instance, providePrivacySettingsProvider.get());
    // SignalStateReporter and FavouriteHandler are built new on each call, so injecting twice
    // replaces them with fresh objects.
    MainApplication_MembersInjector.injectSignalStateReporter(instance, new SignalStateReporter());
    MainApplication_MembersInjector.injectFavouriteHandler(instance, getFavouriteHandler());
    return instance;
  }

  /**
   * The splash screen shares its AppsFlyer manager with MainApplication but gets a new
   * EmoticonHandler.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectEmoticonHandler(instance, getEmoticonHandler());
    SplashActivity_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    SplashActivity_MembersInjector.injectAppsFlyerManager(instance, provideAppsFlyerManagerProvider.get());
    return instance;
  }

  /**
   * MessageManager and MyDiscussionsManager share the scoped ApiTemplate, but each injection
   * builds its own EmoticonHandler.
   */
  private MessageManager injectMessageManager(MessageManager instance) {
    MessageManager_MembersInjector.injectEmoticonHandler(instance, getEmoticonHandler());
    MessageManager_MembersInjector.injectApiTemplate(instance, provideApiV1Provider2.get());
    return instance;
  }

  private MyDiscussionsManager injectMyDiscussionsManager(MyDiscussionsManager instance) {
    MyDiscussionsManager_MembersInjector.injectEmoticonHandler(instance, getEmoticonHandler());
    MyDiscussionsManager_MembersInjector.injectApiTemplate(instance, provideApiV1Provider2.get());
    return instance;
  }

  /**
   * The fragment's handler and its presenter's agents are all fresh objects for each injection.
   */
  private DiscussionFragment injectDiscussionFragment(DiscussionFragment instance) {
    DiscussionFragment_MembersInjector.injectEmoticonHandler(instance, getEmoticonHandler());
    DiscussionFragment_MembersInjector.injectPresenter(instance, getDiscussionFragmentPresenter());
    return instance;
  }

  private NavigationFragment injectNavigationFragment(NavigationFragment instance) {
    NavigationFragment_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    return instance;
  }

  /**
   * Gets a new CategoriesAgent over the shared category data source.
   */
  private XitiEventLoggerAdapter injectXitiEventLoggerAdapter(XitiEventLoggerAdapter instance) {
    XitiEventLoggerAdapter_MembersInjector.injectCategoriesAgent(instance, getCategoriesAgent());
    return instance;
  }

  /**
   * Fills the members this activity shares with RemoteListActivity through that class's injector,
   * then sets its own CategoriesAgent. The presenter's agent and this one are distinct objects
   * over the same data source.
   */
  private FilteredRemoteListActivity injectFilteredRemoteListActivity(
      FilteredRemoteListActivity instance) {
    RemoteListActivity_MembersInjector.injectPresenter(instance, getRemoteListPresenter());
    RemoteListActivity_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    RemoteListActivity_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    FilteredRemoteListActivity_MembersInjector.injectCategoriesAgent(instance, getCategoriesAgent());
    return instance;
  }

  /**
   * Sets the tracking managers on an instance the caller supplies. The instance that
   * getUserAccountManager returns comes from the module, and this method does not touch it.
   */
  private UserAccountManager injectUserAccountManager(UserAccountManager instance) {
    UserAccountManager_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    UserAccountManager_MembersInjector.injectAppsFlyerManager(instance, provideAppsFlyerManagerProvider.get());
    return instance;
  }

  /**
   * All three values are scoped, so every action bar fragment holds the same Braze, AppsFlyer and
   * config objects.
   */
  private ActionBarFragment injectActionBarFragment(ActionBarFragment instance) {
    ActionBarFragment_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    ActionBarFragment_MembersInjector.injectAppsFlyerManager(instance, provideAppsFlyerManagerProvider.get());
    ActionBarFragment_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    return instance;
  }

  private RemoteDetailActivity injectRemoteDetailActivity(RemoteDetailActivity instance) {
    RemoteDetailActivity_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    RemoteDetailActivity_MembersInjector.injectAppsFlyerManager(instance, provideAppsFlyerManagerProvider.get());
    return instance;
  }

  private RemoteListActivity injectRemoteListActivity(RemoteListActivity instance) {
    // Same presenter, Braze and config setup as the filtered list activity, minus the extra
    // CategoriesAgent.
    RemoteListActivity_MembersInjector.injectPresenter(instance, getRemoteListPresenter());
    RemoteListActivity_MembersInjector.injectBrazeManager(instance, provideBrazeManagerProvider.get());
    RemoteListActivity_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    return instance;
  }

  private BuyersideOrderActivity injectBuyersideOrderActivity(BuyersideOrderActivity instance) {
    // The order presenter takes no dependencies here, and each injection gets a new one.
    BuyersideOrderActivity_MembersInjector.injectPresenter(instance, new BuyersideOrderPresenter());
    return instance;
  }

  private DeliveryFormFragment injectDeliveryFormFragment(DeliveryFormFragment instance) {
    // Each DeliveryFormPresenter gets its own phone use cases and its own D2DAgent.
    DeliveryFormFragment_MembersInjector.injectPresenter(instance, getDeliveryFormPresenter());
    // ConfigValues, by contrast, is the one scoped instance shared with the other screens.
    DeliveryFormFragment_MembersInjector.injectConfigValues(instance, configValuesProvider.get());
    return instance;
  }

  /**
   * Collects modules for the component. Only ApplicationModule has a setter, and build creates the
   * others.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private PicassoModule picassoModule;

    private NetworkModule networkModule;

    private AnalyticsModule analyticsModule;

    private SharedPreferenceModule sharedPreferenceModule;

    private ApiV2Module apiV2Module;

    private ApiV1Module apiV1Module;

    private ApiDraftAdModule apiDraftAdModule;

    private ApiTemplateModule apiTemplateModule;

    private ApiUniqueModule apiUniqueModule;

    private PhoneValidationModule phoneValidationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null here at once with a NullPointerException, instead of deferring
      // the failure to build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // ApplicationModule has no default, so build fails with an exception if applicationModule
      // was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // Each null module is replaced by a new default instance. Since this Builder has no setters
      // for these ten modules, they are always the defaults.
      if (picassoModule == null) {
        this.picassoModule = new PicassoModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (sharedPreferenceModule == null) {
        this.sharedPreferenceModule = new SharedPreferenceModule();
      }
      if (apiV2Module == null) {
        this.apiV2Module = new ApiV2Module();
      }
      if (apiV1Module == null) {
        this.apiV1Module = new ApiV1Module();
      }
      if (apiDraftAdModule == null) {
        this.apiDraftAdModule = new ApiDraftAdModule();
      }
      if (apiTemplateModule == null) {
        this.apiTemplateModule = new ApiTemplateModule();
      }
      if (apiUniqueModule == null) {
        this.apiUniqueModule = new ApiUniqueModule();
      }
      if (phoneValidationModule == null) {
        this.phoneValidationModule = new PhoneValidationModule();
      }
      // The arguments must follow the constructor's parameter order, because several modules share
      // no type that would catch a swap.
      return new DaggerApplicationComponent(applicationModule, picassoModule, networkModule, analyticsModule, sharedPreferenceModule, apiV2Module, apiV1Module, apiDraftAdModule, apiTemplateModule, apiUniqueModule, phoneValidationModule);
    }
  }
}
