/*
 * Wires every dependency an InsertAdFragment needs by calling constructors directly: values come
 * from the parent ApplicationComponent, the PhoneValidationModule and DraftAdModule instances, or
 * the bound FragmentActivity. The Builder must receive both the activity and the application
 * component before build, and inject then fills the fragment's fields. Nothing is cached, so each
 * private getter builds a new object each time it is called, and each inject call creates a new
 * presenter together with the agents, data sources and tracking managers beneath it. The presenter
 * tree is built from the parent's API, database and error-conversion objects, while the view
 * factory alone uses the activity.
 */
package com.oblera.scm.evrezo.features.insertad.di;

import androidx.fragment.app.FragmentActivity;

import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent;
import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesDataSource;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent;
import com.oblera.scm.evrezo.features.account.data.AccountParametersDataSource;
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent;
import com.oblera.scm.evrezo.features.basket.data.BasketDataSource;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.features.draftad.data.DraftAdAgent;
import com.oblera.scm.evrezo.features.draftad.data.DraftAdDataSource;
import com.oblera.scm.evrezo.features.draftad.di.DraftAdModule;
import com.oblera.scm.evrezo.features.draftad.di.DraftAdModule_ProvideEmptyDraftAdFieldsFactoryFactory;
import com.oblera.scm.evrezo.features.draftad.manager.DraftAdManager;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataSource;
import com.oblera.scm.evrezo.features.insertad.data.InsertAdAgent;
import com.oblera.scm.evrezo.features.insertad.data.InsertAdDataSource;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdFragment;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdFragment_MembersInjector;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdParameterHelper;
import com.oblera.scm.evrezo.features.insertad.ui.InsertAdPresenter;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.utils.DynamicViewFactory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * These four fields are the only state; every getter reads them and constructs its result fresh on
 * each call.
 */
public final class DaggerInsertAdComponent implements InsertAdComponent {
  private final ApplicationComponent applicationComponent;

  private final DraftAdModule draftAdModule;

  private final PhoneValidationModule phoneValidationModule;

  private final FragmentActivity activity;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * required values are present.
   */
  private DaggerInsertAdComponent(PhoneValidationModule phoneValidationModuleParam,
      DraftAdModule draftAdModuleParam, ApplicationComponent applicationComponentParam,
      FragmentActivity activityParam) {
    this.applicationComponent = applicationComponentParam;
    this.draftAdModule = draftAdModuleParam;
    this.phoneValidationModule = phoneValidationModuleParam;
    this.activity = activityParam;
  }

  public static InsertAdComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each checkNotNull here throws a NullPointerException with the given message if the parent
   * component returns null, and every getter below guards parent values the same way.
   */
  private InsertAdDataSource getInsertAdDataSource() {
    return new InsertAdDataSource(Preconditions.checkNotNull(applicationComponent.getApiV1(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private InsertAdAgent getInsertAdAgent() {
    return new InsertAdAgent(getInsertAdDataSource());
  }

  private DraftAdDataSource getDraftAdDataSource() {
    return new DraftAdDataSource(Preconditions.checkNotNull(applicationComponent.getApiDraftAd(), "Cannot return null from a non-@Nullable component method"));
  }

  private DraftAdAgent getDraftAdAgent() {
    return new DraftAdAgent(getDraftAdDataSource(), Preconditions.checkNotNull(applicationComponent.getDraftAdErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the draft-ad agent, the parent's user account manager and an empty-fields factory
   * taken from draftAdModule.
   */
  private DraftAdManager getDraftAdManager() {
    return new DraftAdManager(getDraftAdAgent(), Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), DraftAdModule_ProvideEmptyDraftAdFieldsFactoryFactory.provideEmptyDraftAdFieldsFactory(draftAdModule));
  }

  /**
   * The phone-validation Retrofit comes from the module, using the parent's OkHttp client, Gson
   * converter factory and RxJava adapter factory; a new Retrofit is built on every call.
   */
  private Retrofit getPhoneValidationRetrofitRetrofit() {
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The chain runs Retrofit, then service, then data source, then agent, where the agent also
   * takes the parent's errorFactory.
   */
  private PhoneValidationService getPhoneValidationService() {
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  private PhoneValidationAgent getPhoneValidationAgent() {
    return new PhoneValidationAgent(getPhoneValidationDataSource(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private FileAttachmentDataSource getFileAttachmentDataSource() {
    return new FileAttachmentDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private FileAttachmentAgent getFileAttachmentAgent() {
    return new FileAttachmentAgent(getFileAttachmentDataSource());
  }

  /**
   * Unlike the attachment agent, which goes through the API data source, the data handler needs
   * only the application context.
   */
  private FileAttachmentDataHandler getFileAttachmentDataHandler() {
    return new FileAttachmentDataHandler(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private BasketDataSource getBasketDataSource() {
    return new BasketDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private BasketAgent getBasketAgent() {
    return new BasketAgent(getBasketDataSource());
  }

  /**
   * The categories and regions agents wrap the parent's database data sources instead of an API
   * object.
   */
  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private RegionsAgent getRegionsAgent() {
    return new RegionsAgent(Preconditions.checkNotNull(applicationComponent.getDBRegionDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private DeliveryBoxesDataSource getDeliveryBoxesDataSource() {
    return new DeliveryBoxesDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delivery boxes and account parameters pair their data source with getErrorResponseConverter,
   * whereas phone validation uses errorFactory and the draft-ad agent uses
   * getDraftAdErrorResponseConverter.
   */
  private DeliveryBoxesAgent getDeliveryBoxesAgent() {
    return new DeliveryBoxesAgent(getDeliveryBoxesDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountParametersDataSource getAccountParametersDataSource() {
    return new AccountParametersDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountParametersAgent getAccountParametersAgent() {
    return new AccountParametersAgent(getAccountParametersDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The arguments are passed positionally and must stay in the order of InsertAdPresenter's
   * constructor. One call builds the whole agent tree anew, and InsertAdParameterHelper is created
   * with no arguments.
   */
  private InsertAdPresenter getInsertAdPresenter() {
    return new InsertAdPresenter(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), getInsertAdAgent(), getDraftAdManager(), getPhoneValidationAgent(), getFileAttachmentAgent(), getFileAttachmentDataHandler(), getBasketAgent(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getCategoriesAgent(), getRegionsAgent(), new InsertAdParameterHelper(), getDeliveryBoxesAgent(), getAccountParametersAgent());
  }

  /**
   * This is the only place the activity field is read, so the view factory gets the
   * FragmentActivity rather than the application context.
   */
  private DynamicViewFactory getDynamicViewFactory() {
    return new DynamicViewFactory(activity);
  }

  /**
   * The Braze and AppsFlyer converters each read the parent's category data source, and their
   * managers take the Application instance.
   */
  private BrazeParameterConverter getBrazeParameterConverter() {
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

  /**
   * Delegates to the private helper and drops the instance it returns.
   */
  @Override
  public void inject(InsertAdFragment insertAdFragment) {
    injectInsertAdFragment(insertAdFragment);
  }

  /**
   * The presenter is assigned first, then the account manager, config values, view factory and the
   * two tracking managers; each call sets new presenter, view factory and manager objects on the
   * fragment.
   */
  private InsertAdFragment injectInsertAdFragment(InsertAdFragment instance) {
    InsertAdFragment_MembersInjector.injectInsertAdPresenter(instance, getInsertAdPresenter());
    InsertAdFragment_MembersInjector.injectUserAccountManager(instance, Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"));
    InsertAdFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    InsertAdFragment_MembersInjector.injectDynamicViewFactory(instance, getDynamicViewFactory());
    InsertAdFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    InsertAdFragment_MembersInjector.injectAppsFlyerManager(instance, getAppsFlyerManager());
    return instance;
  }

  /**
   * Holds the two bound values until build; the two modules are not set here and are created
   * inside build instead.
   */
  private static final class Builder implements InsertAdComponent.Builder {
    private FragmentActivity activity;

    private ApplicationComponent applicationComponent;

    @Override
    public Builder activity(FragmentActivity activity) {
      // A null argument is rejected right here by checkNotNull with a NullPointerException, before
      // build is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public InsertAdComponent build() {
      // checkBuilderRequirement throws an IllegalStateException if the matching setter was never
      // called, so build fails unless both setters ran.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build creates new module instances, and the constructor receives them in a different
      // order from the field declarations.
      return new DaggerInsertAdComponent(new PhoneValidationModule(), new DraftAdModule(), applicationComponent, activity);
    }
  }
}
