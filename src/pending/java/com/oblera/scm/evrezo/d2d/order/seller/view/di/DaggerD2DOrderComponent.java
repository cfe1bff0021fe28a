/*
 * Builds the dependencies of D2DOrderActivity with Dagger from an ApplicationComponent plus an ad
 * version and a list id given to the builder. Two chains meet in D2DOrderPresenter. In the first,
 * ApiV2 feeds OrderRemoteDataSource and then OrderAgent, which also takes the ad version, list id
 * and error response converter. In the second, the application's OkHttp client, Gson converter
 * factory and RxJava adapter factory go through PhoneValidationModule to a Retrofit, then to
 * PhoneValidationService, PhoneValidationDataSource and PhoneValidationAgent. A BrazeManager, the
 * user account manager and config values are injected beside the presenter, and nothing is cached,
 * so every inject call repeats all of this.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view.di;

import com.oblera.scm.evrezo.d2d.order.seller.data.OrderAgent;
import com.oblera.scm.evrezo.d2d.order.seller.data.OrderRemoteDataSource;
import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity;
import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.order.seller.view.D2DOrderPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerD2DOrderComponent implements D2DOrderComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Passed unchanged into every OrderAgent; the builder rejects null for it.
   */
  private final String adVersion;

  /**
   * Kept as a boxed Long so the builder can leave it null until listId is set and build() can
   * detect the omission.
   */
  private final Long listId;

  /**
   * One module object per component, created in build() and used for both the Retrofit and the
   * service provider calls.
   */
  private final PhoneValidationModule phoneValidationModule;

  private DaggerD2DOrderComponent(PhoneValidationModule phoneValidationModuleParam,
      ApplicationComponent applicationComponentParam, String adVersionParam, Long listIdParam) {
    this.applicationComponent = applicationComponentParam;
    this.adVersion = adVersionParam;
    this.listId = listIdParam;
    this.phoneValidationModule = phoneValidationModuleParam;

  }

  public static D2DOrderComponent.Builder builder() {
    return new Builder();
  }

  private OrderRemoteDataSource getOrderRemoteDataSource() {
    return new OrderRemoteDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private OrderAgent getOrderAgent() {
    return new OrderAgent(getOrderRemoteDataSource(), adVersion, listId, Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private Retrofit getPhoneValidationRetrofitRetrofit() {
    // The three arguments are null-checked before provideRetrofit runs, so a null client or
    // factory from the application component throws NullPointerException without reaching the
    // module.
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhoneValidationService getPhoneValidationService() {
    // Each call first requests a Retrofit again through getPhoneValidationRetrofitRetrofit, so the
    // service is obtained anew on every injection.
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  private PhoneValidationAgent getPhoneValidationAgent() {
    return new PhoneValidationAgent(getPhoneValidationDataSource(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DOrderPresenter getD2DOrderPresenter() {
    return new D2DOrderPresenter(getOrderAgent(), getPhoneValidationAgent());
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    // Only the Braze path reads the DB category data source; the presenter chain does not use it.
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  @Override
  public void inject(D2DOrderActivity activity) {
    injectD2DOrderActivity(activity);
  }

  private D2DOrderActivity injectD2DOrderActivity(D2DOrderActivity instance) {
    // Members are set in this order: presenter, user account manager, Braze manager, config
    // values. A null from the application component for a later one throws NullPointerException
    // after the earlier ones have already been assigned.
    D2DOrderActivity_MembersInjector.injectPresenter(instance, getD2DOrderPresenter());
    D2DOrderActivity_MembersInjector.injectUserAccountManager(instance, Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"));
    D2DOrderActivity_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    D2DOrderActivity_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements D2DOrderComponent.Builder {
    private ApplicationComponent applicationComponent;

    private String adVersion;

    private Long listId;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder adVersion(String adVersion) {
      this.adVersion = Preconditions.checkNotNull(adVersion);
      return this;
    }

    @Override
    public Builder listId(long listId) {
      // The primitive argument is autoboxed to Long, so checkNotNull never sees null here; an
      // unset listId is caught only by build().
      this.listId = Preconditions.checkNotNull(listId);
      return this;
    }

    @Override
    public D2DOrderComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(adVersion, String.class);
      // After all three values pass, build() creates the PhoneValidationModule itself; the builder
      // has no setter for it.
      Preconditions.checkBuilderRequirement(listId, Long.class);
      return new DaggerD2DOrderComponent(new PhoneValidationModule(), applicationComponent, adVersion, listId);
    }
  }
}
