/*
 * Assembles what SendMailFragment needs from the app-wide ApplicationComponent and a
 * SendMailModule. The Builder requires the application component and creates the module itself.
 * inject then builds the presenter, config values and two tracking managers and writes them into
 * the fragment through SendMailFragment_MembersInjector. No private getter caches anything, so
 * each injection creates new agents, data sources, converters and a new OkHttpClient.
 */
package com.oblera.scm.evrezo.features.sendmail.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentAgent;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataHandler;
import com.oblera.scm.evrezo.features.fileattachment.data.FileAttachmentDataSource;
import com.oblera.scm.evrezo.features.sendmail.ConversationAgent;
import com.oblera.scm.evrezo.features.sendmail.RemoteConversationDataSource;
import com.oblera.scm.evrezo.features.sendmail.predefined.data.PredefinedMessageAgent;
import com.oblera.scm.evrezo.features.sendmail.view.SendMailFragment;
import com.oblera.scm.evrezo.features.sendmail.view.SendMailFragment_MembersInjector;
import com.oblera.scm.evrezo.features.sendmail.view.SendMailPresenter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DaggerSendMailComponent implements SendMailComponent {
  /**
   * Source of shared app objects such as the APIs, Gson, context and databases; each accessor
   * result is null-checked where it is used.
   */
  private final ApplicationComponent applicationComponent;

  private final SendMailModule sendMailModule;

  private DaggerSendMailComponent(SendMailModule sendMailModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.sendMailModule = sendMailModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FileAttachmentDataSource getFileAttachmentDataSource() {
    // File uploads go through the v2 API, while getRemoteConversationDataSource uses v1.
    return new FileAttachmentDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private FileAttachmentAgent getFileAttachmentAgent() {
    return new FileAttachmentAgent(getFileAttachmentDataSource());
  }

  private FileAttachmentDataHandler getFileAttachmentDataHandler() {
    return new FileAttachmentDataHandler(Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"));
  }

  private OkHttpClient getNamedOkHttpClient() {
    // Builds a new client and a new set of four interceptors on every call. The logging, query,
    // authorize and curl interceptors each come from their static module helper, are null-checked,
    // and are passed to provideQueryOkHttpClient in that argument order. Only
    // PredefinedMessageAgent consumes this client here.
    return SendMailModule_ProvideQueryOkHttpClientFactory.provideQueryOkHttpClient(sendMailModule, SendMailModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(sendMailModule), SendMailModule_ProvideQueryInterceptorFactory.provideQueryInterceptor(sendMailModule), SendMailModule_ProvideQueryAuthorizeInterceptorFactory.provideQueryAuthorizeInterceptor(sendMailModule), SendMailModule_ProvideCurlInterceptorFactory.provideCurlInterceptor(sendMailModule));
  }

  private PredefinedMessageAgent getPredefinedMessageAgent() {
    return new PredefinedMessageAgent(getNamedOkHttpClient(), Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method"));
  }

  private RemoteConversationDataSource getRemoteConversationDataSource() {
    return new RemoteConversationDataSource(Preconditions.checkNotNull(applicationComponent.getApiV1(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConversationAgent getConversationAgent() {
    return new ConversationAgent(Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"), getRemoteConversationDataSource());
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private SendMailPresenter getSendMailPresenter() {
    // The arguments are positional and must follow SendMailPresenter's constructor: attachment
    // agent, attachment data handler, predefined messages, conversations, categories. Five
    // separate object trees are built, one of them including an HTTP client.
    return new SendMailPresenter(getFileAttachmentAgent(), getFileAttachmentDataHandler(), getPredefinedMessageAgent(), getConversationAgent(), getCategoriesAgent());
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    // The Braze and AppsFlyer converters each fetch the category data source on their own, so
    // getDBCategoryDataSource runs three times per injection once CategoriesAgent is counted.
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    // Each injection creates its own BrazeManager from the Application and a new converter, so
    // this component shares no manager state between fragments.
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  private AppsFlyerConverter getAppsFlyerConverter() {
    return new AppsFlyerConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppsFlyerManager getAppsFlyerManager() {
    return new AppsFlyerManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getAppsFlyerConverter());
  }

  @Override
  public void inject(SendMailFragment instance) {
    injectSendMailFragment(instance);
  }

  private SendMailFragment injectSendMailFragment(SendMailFragment instance) {
    // The presenter is set first, then config values, then the Braze and AppsFlyer managers. A
    // null from getConfigValues throws after the presenter field is already set, which leaves the
    // fragment partly injected.
    SendMailFragment_MembersInjector.injectPresenter(instance, getSendMailPresenter());
    SendMailFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    SendMailFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    SendMailFragment_MembersInjector.injectAppsFlyerManager(instance, getAppsFlyerManager());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private SendMailModule sendMailModule;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SendMailComponent build() {
      // The Builder has no setter for sendMailModule, so this branch always runs and the component
      // always uses a new default module.
      if (sendMailModule == null) {
        this.sendMailModule = new SendMailModule();
      }
      // Throws IllegalStateException when applicationComponent(...) was skipped; the default
      // module is created before this check.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSendMailComponent(sendMailModule, applicationComponent);
    }
  }
}
