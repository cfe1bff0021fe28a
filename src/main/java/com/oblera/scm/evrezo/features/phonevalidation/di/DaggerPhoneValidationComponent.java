/*
 * Assembles a PhoneValidationAgent and writes it into a PhoneValidationHandler. The chain starts
 * from the application component's OkHttp client, Gson converter and RxJava adapter, which make a
 * Retrofit instance. That becomes a PhoneValidationService, then a data source, then the agent,
 * which also takes the error factory. Nothing is cached, so each inject call builds a new Retrofit
 * and everything above it. Callers use builder, applicationComponent, build and then inject, in
 * that order.
 */
package com.oblera.scm.evrezo.features.phonevalidation.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationHandler;
import com.oblera.scm.evrezo.features.phonevalidation.PhoneValidationHandler_MembersInjector;
import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationDataSource;
import com.oblera.scm.evrezo.features.phonevalidation.data.PhoneValidationService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerPhoneValidationComponent implements PhoneValidationComponent {
  private final ApplicationComponent applicationComponent;

  private final PhoneValidationModule phoneValidationModule;

  private DaggerPhoneValidationComponent(PhoneValidationModule phoneValidationModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.phoneValidationModule = phoneValidationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private Retrofit getPhoneValidationRetrofitRetrofit() {
    // Each of the three inputs is checked for null before the module's provideRetrofit runs. A
    // null throws NullPointerException with the given message.
    return PhoneValidationModule_ProvideRetrofitFactory.provideRetrofit(phoneValidationModule, Preconditions.checkNotNull(applicationComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.gsonConverterFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.rxJavaAdapterFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private PhoneValidationService getPhoneValidationService() {
    // Every call builds a new Retrofit through the method above before the module turns it into a
    // service.
    return PhoneValidationModule_ProvidePhoneValidationServiceFactory.providePhoneValidationService(phoneValidationModule, getPhoneValidationRetrofitRetrofit());
  }

  private PhoneValidationDataSource getPhoneValidationDataSource() {
    return new PhoneValidationDataSource(getPhoneValidationService());
  }

  private PhoneValidationAgent getPhoneValidationAgent() {
    // The agent combines a freshly built data source chain with the error factory from the
    // application component, which is checked for null like the other inputs.
    return new PhoneValidationAgent(getPhoneValidationDataSource(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(PhoneValidationHandler handler) {
    injectPhoneValidationHandler(handler);
  }

  private PhoneValidationHandler injectPhoneValidationHandler(PhoneValidationHandler instance) {
    PhoneValidationHandler_MembersInjector.injectAgent(instance, getPhoneValidationAgent());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private PhoneValidationModule phoneValidationModule;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PhoneValidationComponent build() {
      // The module takes no arguments and this Builder has no setter for it, so the first build on
      // a builder creates one.
      if (phoneValidationModule == null) {
        this.phoneValidationModule = new PhoneValidationModule();
      }
      // Throws IllegalStateException when applicationComponent was never supplied; the module
      // default above does not cover this requirement.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPhoneValidationComponent(phoneValidationModule, applicationComponent);
    }
  }
}
