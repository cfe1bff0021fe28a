/*
 * Wires the presenter for the ad-reply send-mail screen and hands it to the activity. A call to
 * inject builds a new presenter from three agents: one for sending the mail over the v2 API with
 * the user account manager, one for phone validation over a Retrofit service, and one for
 * categories from the database data source. Every getter creates its objects anew on each call,
 * and nothing is cached in this class. Each dependency taken from the ApplicationComponent is
 * null-checked, so a null from it fails the injection with a NullPointerException.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailAgent;
import com.oblera.scm.evrezo.features.adreply.sendmail.data.AdReplySendMailDataSource;
import com.oblera.scm.evrezo.features.adreply.sendmail.ui.AdReplySendMailActivity;
import com.oblera.scm.evrezo.features.adreply.sendmail.ui.AdReplySendMailActivity_MembersInjector;
import com.oblera.scm.evrezo.features.adreply.sendmail.ui.AdReplySendMailPresenter;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvidePhoneValidationServiceFactory;
import com.oblera.scm.evrezo.features.phonevalidation.di.PhoneValidationModule_ProvideRetrofitFactory;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerAdReplySendMailComponent implements AdReplySendMailComponent {
  /**
   * Never null once built, because build() creates a default module when none was set.
   */
  private final PhoneValidationModule phoneValidationModule;

  /**
   * The source of every shared dependency here: API, account manager, HTTP client, converters,
   * error factory and database data source.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerAdReplySendMailComponent(PhoneValidationModule phoneValidationModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.phoneValidationModule = phoneValidationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AdReplySendMailDataSource getAdReplySendMailDataSource() {
    // Builds a new data source over the v2 API on each call.
    return new AdReplySendMailDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdReplySendMailAgent getAdReplySendMailAgent() {
    return new AdReplySendMailAgent(Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getAdReplySendMailDataSource());
  }

  /**
   * Assembles the phone-validation Retrofit from the shared OkHttp client, Gson converter factory
   * and RxJava adapter factory, passing them to the module's provider; the module decides how that
   * Retrofit is built.
   */
  private Retrofit getPhoneValidationRetrofitRetrofit() {
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhoneValidationService getPhoneValidationService() {
    // Retrofit, service, data source and agent form a chain, so one call to
    // getPhoneValidationAgent runs all four getters.
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  private PhoneValidationAgent getPhoneValidationAgent() {
    return new PhoneValidationAgent(getPhoneValidationDataSource(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private AdReplySendMailPresenter getAdReplySendMailPresenter() {
    // Each call builds the whole presenter graph again, so two injections get two separate
    // presenters.
    return new AdReplySendMailPresenter(getAdReplySendMailAgent(), getPhoneValidationAgent(), getCategoriesAgent());
  }

  @Override
  public void inject(AdReplySendMailActivity adReplySendMailActivity) {
    injectAdReplySendMailActivity(adReplySendMailActivity);
  }

  private AdReplySendMailActivity injectAdReplySendMailActivity(AdReplySendMailActivity instance) {
    // Writes the presenter straight into the activity field; the activity can only use it after
    // inject has returned.
    AdReplySendMailActivity_MembersInjector.injectPresenter(instance, getAdReplySendMailPresenter());
    return instance;
  }

  public static final class Builder {
    private PhoneValidationModule phoneValidationModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here rather than later in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public AdReplySendMailComponent build() {
      // No setter for the module exists on this builder, so this branch always supplies a new
      // default PhoneValidationModule.
      if (phoneValidationModule == null) {
        this.phoneValidationModule = new PhoneValidationModule();
      }
      // Throws IllegalStateException if applicationComponent(...) was never called, so callers
      // must set it before build().
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAdReplySendMailComponent(phoneValidationModule, applicationComponent);
    }
  }
}
