/*
 * Builds and injects the object graph for the D2D flow screens: the activity and its
 * package-sizes, address and summary views. Only the D2DFlow and the DataRepository are held per
 * component, each wrapped in DoubleCheck so every injection from one component shares the same
 * instance. Every presenter, handler, agent, data source and phone-validation Retrofit is built
 * anew on each inject call. Application-wide services come from the ApplicationComponent and are
 * null-checked at each use. The component can be obtained only through builder(), which requires
 * the activity, flow type and application component.
 */
package com.oblera.scm.evrezo.d2d.flow.di;

import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent;
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesDataSource;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.d2d.flow.D2DFlow;
import com.oblera.scm.evrezo.d2d.flow.FlowBuilder;
import com.oblera.scm.evrezo.d2d.flow.FlowBuilder_Factory;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressView;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressView_MembersInjector;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressesHandler;
import com.oblera.scm.evrezo.d2d.flow.addresses.AddressesPresenter;
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository_Factory;
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesHandler;
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesPresenter;
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView;
import com.oblera.scm.evrezo.d2d.flow.packagesizes.PackageSizesView_MembersInjector;
import com.oblera.scm.evrezo.d2d.flow.summary.SummaryView;
import com.oblera.scm.evrezo.d2d.flow.summary.SummaryView_MembersInjector;
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity;
import com.oblera.scm.evrezo.d2d.flow.view.D2DActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;
import com.oblera.scm.evrezo.d2d.flow.view.D2DPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerD2DFlowComponent implements D2DFlowComponent {
  /**
   * Yields the exact activity given to the builder and feeds it to FlowBuilder.
   */
  private Provider<D2DActivity> activityProvider;

  private Provider<D2DFlowType> flowTypeProvider;

  /**
   * Unscoped, so each get would build a new FlowBuilder. Its only reader is the memoized D2DFlow
   * factory, which calls it once per component.
   */
  private Provider<FlowBuilder> flowBuilderProvider;

  /**
   * Memoized: the first get builds the flow, and later gets return that same object.
   */
  private Provider<D2DFlow> provideD2DFlowProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Memoized per component, so D2DPresenter, PackageSizesHandler and AddressesHandler all receive
   * one shared repository instance.
   */
  private Provider<DataRepository> dataRepositoryProvider;

  /**
   * Plain copy of the flow type for the presenters and handlers built on demand; FlowBuilder uses
   * the provider form instead.
   */
  private final D2DFlowType flowType;

  /**
   * One module instance, reused for every phone-validation Retrofit and service built by this
   * component.
   */
  private final PhoneValidationModule phoneValidationModule;

  private DaggerD2DFlowComponent(
      PhoneValidationModule phoneValidationModuleParam,
      D2DFlowModule d2DFlowModuleParam,
      ApplicationComponent applicationComponentParam,
      D2DActivity activityParam,
      D2DFlowType flowTypeParam,
      Long listIdParam) {
    this.applicationComponent = applicationComponentParam;
    this.flowType = flowTypeParam;
    this.phoneValidationModule = phoneValidationModuleParam;
    initialize(
        phoneValidationModuleParam,
        d2DFlowModuleParam,
        applicationComponentParam,
        activityParam,
        flowTypeParam,
        listIdParam);
  }

  /**
   * The only way to create this component, since the constructor is private.
   */
  public static D2DFlowComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private D2DDataSource getD2DDataSource() {
    // Builds a new data source on every call. Preconditions.checkNotNull throws
    // NullPointerException with the given message if getApiV2 returns null.
    return new D2DDataSource(
        Preconditions.checkNotNull(
            applicationComponent.getApiV2(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built fresh per call, each time with its own new D2DDataSource.
   */
  private D2DAgent getD2DAgent() {
    return new D2DAgent(
        getD2DDataSource(),
        Preconditions.checkNotNull(
            applicationComponent.getErrorResponseConverter(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(
        Preconditions.checkNotNull(
            applicationComponent.getDBCategoryDataSource(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the same getApiV2 value as D2DDataSource and is also created fresh per call.
   */
  private DeliveryBoxesDataSource getDeliveryBoxesDataSource() {
    return new DeliveryBoxesDataSource(
        Preconditions.checkNotNull(
            applicationComponent.getApiV2(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private DeliveryBoxesAgent getDeliveryBoxesAgent() {
    return new DeliveryBoxesAgent(
        getDeliveryBoxesDataSource(),
        Preconditions.checkNotNull(
            applicationComponent.getErrorResponseConverter(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private D2DPresenter getD2DPresenter() {
    // Only the repository is shared here; the D2D, categories and delivery-boxes agents are new
    // for each presenter.
    return new D2DPresenter(
        dataRepositoryProvider.get(),
        getD2DAgent(),
        flowType,
        getCategoriesAgent(),
        getDeliveryBoxesAgent());
  }

  private PackageSizesHandler getPackageSizesHandler() {
    return new PackageSizesHandler(dataRepositoryProvider.get());
  }

  /**
   * Each PackageSizesView injection gets its own presenter and handler, but the handler wraps the
   * shared repository.
   */
  private PackageSizesPresenter getPackageSizesPresenter() {
    return new PackageSizesPresenter(
        Preconditions.checkNotNull(
            applicationComponent.getUserAccountManager(),
            "Cannot return null from a non-@Nullable component method"),
        getPackageSizesHandler());
  }

  @SuppressWarnings("unchecked")
  private Retrofit getPhoneValidationRetrofitRetrofit() {
    // Builds a new Retrofit from the HTTP client, converter factory and call adapter factory that
    // the application component supplies. Nothing caches it, so each AddressView injection creates
    // another one.
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(
        phoneValidationModule,
        Preconditions.checkNotNull(
            applicationComponent.okHttpClient(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.gsonConverterFactory(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            applicationComponent.rxJavaAdapterFactory(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The service is made from that fresh Retrofit, so every call yields a new service as well.
   */
  private PhoneValidationService getPhoneValidationService() {
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory
        .providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  /**
   * Each call rebuilds the whole chain: Retrofit, service, data source, then this agent with the
   * application's error factory.
   */
  private PhoneValidationAgent getPhoneValidationAgent() {
    return new PhoneValidationAgent(
        getPhoneValidationDataSource(),
        Preconditions.checkNotNull(
            applicationComponent.errorFactory(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private AddressesHandler getAddressesHandler() {
    // Gets the flow type as well as the shared repository.
    return new AddressesHandler(dataRepositoryProvider.get(), flowType);
  }

  private AddressesPresenter getAddressesPresenter() {
    return new AddressesPresenter(
        getPhoneValidationAgent(),
        Preconditions.checkNotNull(
            applicationComponent.getUserAccountManager(),
            "Cannot return null from a non-@Nullable component method"),
        getAddressesHandler());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final PhoneValidationModule phoneValidationModuleParam,
      final D2DFlowModule d2DFlowModuleParam,
      final ApplicationComponent applicationComponentParam,
      final D2DActivity activityParam,
      final D2DFlowType flowTypeParam,
      final Long listIdParam) {
    // Order matters: FlowBuilder's factory needs the activity and flow-type providers, and the
    // D2DFlow factory needs the FlowBuilder provider. Each must be assigned before the line that
    // reads it, or a null provider would be captured.
    this.activityProvider = InstanceFactory.create(activityParam);
    this.flowTypeProvider = InstanceFactory.create(flowTypeParam);
    this.flowBuilderProvider = FlowBuilder_Factory.create(activityProvider, flowTypeProvider);
    // DoubleCheck makes the first get run the module method; every later get returns that same
    // result.
    this.provideD2DFlowProvider = DoubleCheck.provider(
        D2DFlowModule_ProvideD2DFlowFactory.create(d2DFlowModuleParam, flowBuilderProvider));
    // DataRepository_Factory takes no providers, so the repository needs nothing from this graph
    // and is built on first use.
    this.dataRepositoryProvider = DoubleCheck.provider(DataRepository_Factory.create());
  }

  @Override
  public void inject(D2DActivity activity) {
    injectD2DActivity(activity);
  }

  @Override
  public void inject(PackageSizesView view) {
    injectPackageSizesView(view);
  }

  @Override
  public void inject(AddressView view) {
    injectAddressView(view);
  }

  @Override
  public void inject(SummaryView view) {
    injectSummaryView(view);
  }

  @SuppressWarnings("unchecked")
  private D2DActivity injectD2DActivity(D2DActivity instance) {
    // The flow is the component's shared one, while the presenter is new on each injection, so
    // injecting the same activity twice replaces only the presenter.
    D2DActivity_MembersInjector.injectD2dFlow(instance, provideD2DFlowProvider.get());
    D2DActivity_MembersInjector.injectPresenter(instance, getD2DPresenter());
    return instance;
  }

  private PackageSizesView injectPackageSizesView(PackageSizesView instance) {
    PackageSizesView_MembersInjector.injectPresenter(instance, getPackageSizesPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private AddressView injectAddressView(AddressView instance) {
    AddressView_MembersInjector.injectPresenter(instance, getAddressesPresenter());
    // Picasso is taken from the application component and null-checked at each injection.
    AddressView_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(applicationComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SummaryView injectSummaryView(SummaryView instance) {
    // SummaryView receives only Picasso and gets no presenter from this component.
    SummaryView_MembersInjector.injectPicasso(instance,
        Preconditions.checkNotNull(applicationComponent.picasso(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reachable only as the D2DFlowComponent.Builder returned by builder().
   */
  private static final class Builder implements D2DFlowComponent.Builder {
    private D2DActivity activity;

    private D2DFlowType flowType;

    private ApplicationComponent applicationComponent;

    /**
     * Optional: its setter accepts null, and build does not require it.
     */
    private Long listId;

    @Override
    public Builder activity(D2DActivity activity) {
      // The required setters reject null at once with NullPointerException, rather than waiting
      // for build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder flowType(D2DFlowType flowType) {
      this.flowType = Preconditions.checkNotNull(flowType);
      return this;
    }

    @Override
    public Builder listId(Long listId) {
      this.listId = (listId);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public D2DFlowComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when a required
      // setter was never called. listId has no such check.
      Preconditions.checkBuilderRequirement(activity, D2DActivity.class);
      Preconditions.checkBuilderRequirement(flowType, D2DFlowType.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Both modules are created here with no-arg constructors, so each built component owns its
      // own module instances.
      return new DaggerD2DFlowComponent(
          new PhoneValidationModule(), new D2DFlowModule(), applicationComponent, activity, flowType, listId);
    }
  }
}
