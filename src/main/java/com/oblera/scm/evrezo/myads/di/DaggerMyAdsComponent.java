/*
 * Wires the My Ads screens by building presenters, agents and data sources and injecting them into
 * three fragments. Shared objects such as the API clients, Picasso and config values come from an
 * ApplicationComponent. Construction goes through Builder, which requires the application
 * component and supplies a default MyAdsModule; the constructor stores the application component,
 * then initialize sets up the providers. Only Retrofit and MyAdService are cached per component
 * through DoubleCheck. Every other object is built fresh on each injection, so two fragments never
 * share a presenter or data source, though they share one MyAdService.
 */
package com.oblera.scm.evrezo.myads.di;

import com.google.gson.Gson;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.myads.data.MyAdService;
import com.oblera.scm.evrezo.myads.data.MyAdsDataSource;
import com.oblera.scm.evrezo.myads.detail.agent.MyAdDetailAgent;
import com.oblera.scm.evrezo.myads.detail.presenter.MyAdDetailPresenter;
import com.oblera.scm.evrezo.myads.list.agent.MyAdsAgent;
import com.oblera.scm.evrezo.myads.list.presenter.MyAdsPresenter;
import com.oblera.scm.evrezo.myads.list.presenter.MyArchivedAdsPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.ui.fragment.MyAdDetailsFragment;
import com.oblera.scm.evrezo.ui.fragment.MyAdDetailsFragment_MembersInjector;
import com.oblera.scm.evrezo.ui.fragment.MyAdsFragment;
import com.oblera.scm.evrezo.ui.fragment.MyAdsFragment_MembersInjector;
import com.oblera.scm.evrezo.ui.fragment.MyArchiveAdsFragment;
import com.oblera.scm.evrezo.ui.fragment.MyArchiveAdsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerMyAdsComponent implements MyAdsComponent {
  /**
   * Source of every dependency this component does not build itself. Each use wraps the result in
   * Preconditions.checkNotNull, which throws a NullPointerException with the given message when
   * the getter returns null.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  /**
   * Holds a DoubleCheck wrapper: the first get builds Retrofit from the OkHttp client and Gson,
   * and every later get returns that same instance.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Also memoized; its first get pulls the cached Retrofit above and builds the service once.
   */
  private Provider<MyAdService> provideMyAdsServiceProvider;

  private DaggerMyAdsComponent(MyAdsModule myAdsModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Stored for the private getters, which read this field; initialize works from the parameter
    // instead.
    this.applicationComponent = applicationComponentParam;
    initialize(myAdsModuleParam, applicationComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private MyAdsDataSource getMyAdsDataSource() {
    // Each call creates a new data source around the shared MyAdService plus the API template and
    // API v2 clients. MyAdsAgent and MyAdDetailAgent each call this separately, so they never
    // share a data source.
    return new MyAdsDataSource(provideMyAdsServiceProvider.get(), Preconditions.checkNotNull(applicationComponent.getApiTemplate(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private MyAdsAgent getMyAdsAgent() {
    return new MyAdsAgent(getMyAdsDataSource());
  }

  private MyAdsPresenter getMyAdsPresenter() {
    return new MyAdsPresenter(getMyAdsAgent());
  }

  private MyArchivedAdsPresenter getMyArchivedAdsPresenter() {
    return new MyArchivedAdsPresenter(getMyAdsAgent());
  }

  private MyAdDetailAgent getMyAdDetailAgent() {
    return new MyAdDetailAgent(getMyAdsDataSource());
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

  private MyAdDetailPresenter getMyAdDetailPresenter() {
    // Gathers four collaborators. The detail agent, D2D agent and regions agent are newly built
    // here; the user account manager comes from the application component.
    return new MyAdDetailPresenter(getMyAdDetailAgent(), getD2DAgent(), Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getRegionsAgent());
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    // A new BrazeManager per detail-fragment injection, built from the application and a converter
    // wrapped around the category data source.
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  /**
   * Order matters: the OkHttp and Gson providers must exist before the Retrofit factory captures
   * them, and Retrofit's provider must exist before the service factory captures it. The two plain
   * providers ask the application component on every get, but because Retrofit is wrapped in
   * DoubleCheck they are reached only once per component.
   */
  private void initialize(final MyAdsModule myAdsModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.okHttpClientProvider = new com_oblera_scm_evrezo_di_ApplicationComponent_okHttpClient(applicationComponentParam);
    this.gsonProvider = new com_oblera_scm_evrezo_di_ApplicationComponent_gson(applicationComponentParam);
    this.provideRetrofitProvider = DoubleCheck.provider(MyAdsModule_ProvideRetrofitFactory.create(myAdsModuleParam, okHttpClientProvider, gsonProvider));
    this.provideMyAdsServiceProvider = DoubleCheck.provider(MyAdsModule_ProvideMyAdsServiceFactory.create(myAdsModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(MyAdsFragment myAdsFragment) {
    injectMyAdsFragment(myAdsFragment);
  }

  @Override
  public void inject(MyArchiveAdsFragment myArchiveAdsFragment) {
    injectMyArchiveAdsFragment(myArchiveAdsFragment);
  }

  @Override
  public void inject(MyAdDetailsFragment myAdDetailsFragment) {
    injectMyAdDetailsFragment(myAdDetailsFragment);
  }

  /**
   * Each injection creates a fresh MyAdsPresenter with its own agent and data source chain, and
   * sets Picasso from the application component.
   */
  private MyAdsFragment injectMyAdsFragment(MyAdsFragment instance) {
    MyAdsFragment_MembersInjector.injectPresenter(instance, getMyAdsPresenter());
    MyAdsFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same shape as above, but with a MyArchivedAdsPresenter over a new MyAdsAgent.
   */
  private MyArchiveAdsFragment injectMyArchiveAdsFragment(MyArchiveAdsFragment instance) {
    MyArchiveAdsFragment_MembersInjector.injectPresenter(instance, getMyArchivedAdsPresenter());
    MyArchiveAdsFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four members: a new detail presenter, the config values and API template from the
   * application component, and a new BrazeManager.
   */
  private MyAdDetailsFragment injectMyAdDetailsFragment(MyAdDetailsFragment instance) {
    MyAdDetailsFragment_MembersInjector.injectPresenter(instance, getMyAdDetailPresenter());
    MyAdDetailsFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    MyAdDetailsFragment_MembersInjector.injectApiTemplate(instance, Preconditions.checkNotNull(applicationComponent.getApiTemplate(), "Cannot return null from a non-@Nullable component method"));
    MyAdDetailsFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    return instance;
  }

  public static final class Builder {
    private MyAdsModule myAdsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull rejects a null argument here, at the call, rather than later at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A missing module is replaced by a fresh MyAdsModule, and the Builder has no setter for it,
     * so this branch is always taken. A missing application component makes
     * checkBuilderRequirement throw an IllegalStateException instead of building.
     */
    public MyAdsComponent build() {
      if (myAdsModule == null) {
        this.myAdsModule = new MyAdsModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyAdsComponent(myAdsModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's okHttpClient method to a Provider, calling it afresh on
   * every get and rejecting null.
   */
  private static class com_oblera_scm_evrezo_di_ApplicationComponent_okHttpClient implements Provider<OkHttpClient> {
    private final ApplicationComponent applicationComponent;

    com_oblera_scm_evrezo_di_ApplicationComponent_okHttpClient(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter for the application component's Gson instance.
   */
  private static class com_oblera_scm_evrezo_di_ApplicationComponent_gson implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    com_oblera_scm_evrezo_di_ApplicationComponent_gson(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
