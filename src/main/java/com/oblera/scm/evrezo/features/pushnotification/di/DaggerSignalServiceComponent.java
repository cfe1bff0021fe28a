/*
 * Wires the push signal pipeline once per component instance. A context and two modules feed a
 * chain of providers running from HTTP logging through OkHttp and Retrofit to the signal data
 * source, agent and handler, and ending in a NotificationReceiver that displays notifications.
 * Eight of the nine providers are wrapped in DoubleCheck: the first get() creates the value and
 * later calls return it. As a result, the handler from getSignalHandler is the same instance the
 * notification displayer receives. The Builder requires SignalServiceModule and always creates a
 * default SignalDataSourceModule.
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import android.content.Context;

import com.oblera.hungary.signal.NotificationReceiver;
import com.oblera.hungary.signal.SignalHandler;
import com.oblera.hungary.signal.data.SignalAgent;
import com.oblera.hungary.signal.data.SignalDataSource;
import com.oblera.hungary.signal.di.SignalDataSourceModule;
import com.oblera.hungary.signal.di.SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory;
import com.oblera.hungary.signal.di.SignalDataSourceModule_ProvideOkHttpClientFactory;
import com.oblera.hungary.signal.di.SignalDataSourceModule_ProvidesRetrofitFactory;
import com.oblera.hungary.signal.di.SignalDataSourceModule_ProvidesSignalDataSourceFactory;
import com.oblera.scm.evrezo.features.pushnotification.signal.AndroidNotificationDisplayer;
import com.oblera.scm.evrezo.features.pushnotification.signal.AndroidNotificationDisplayer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerSignalServiceComponent implements SignalServiceComponent {
  private Provider<Context> provideContextProvider;

  private Provider<NotificationReceiver> provideNotificationReceiverProvider;

  private Provider<SignalAgent> provideSignalAgentProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<SignalDataSource> providesSignalDataSourceProvider;

  private Provider<AndroidNotificationDisplayer> androidNotificationDisplayerProvider;

  private Provider<SignalHandler> provideSignalHandlerProvider;

  private DaggerSignalServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a later factory, or that
   * factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Cached, so every consumer in this component shares one Context.
    this.provideContextProvider =
        DoubleCheck.provider(SignalServiceModule_ProvideContextFactory.create(builder.signalServiceModule));

    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory.create(builder.signalDataSourceModule));

    // The client gets the cached interceptor provider and Retrofit below gets this cached client,
    // so each of the three exists once per component.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            SignalDataSourceModule_ProvideOkHttpClientFactory.create(
                builder.signalDataSourceModule, provideHttpLoggingInterceptorProvider));

    this.providesRetrofitProvider =
        DoubleCheck.provider(
            SignalDataSourceModule_ProvidesRetrofitFactory.create(
                builder.signalDataSourceModule, provideOkHttpClientProvider));

    this.providesSignalDataSourceProvider =
        DoubleCheck.provider(SignalDataSourceModule_ProvidesSignalDataSourceFactory.create(builder.signalDataSourceModule, providesRetrofitProvider));

    // The agent and the handler below are cached too, so the handler always holds the same agent.
    this.provideSignalAgentProvider =
        DoubleCheck.provider(SignalServiceModule_ProvideSignalAgentFactory.create(
            builder.signalServiceModule, providesSignalDataSourceProvider));

    this.provideSignalHandlerProvider =
        DoubleCheck.provider(SignalServiceModule_ProvideSignalHandlerFactory.create(
            builder.signalServiceModule, provideSignalAgentProvider));

    // Not wrapped in DoubleCheck, so each get() on it builds a new displayer over the shared
    // context and handler.
    this.androidNotificationDisplayerProvider =
        AndroidNotificationDisplayer_Factory.create(provideContextProvider, provideSignalHandlerProvider);

    this.provideNotificationReceiverProvider =
        DoubleCheck.provider(SignalServiceModule_ProvideNotificationReceiverFactory.create(builder.signalServiceModule, androidNotificationDisplayerProvider));
  }

  @Override
  public NotificationReceiver getNotificationReceiver() {
    // The first call builds the whole chain behind the receiver; later calls return the cached
    // receiver.
    return provideNotificationReceiverProvider.get();
  }

  @Override
  public SignalHandler getSignalHandler() {
    // Returns the cached handler, the same one shared with the notification displayer.
    return provideSignalHandlerProvider.get();
  }

  public static final class Builder {
    private SignalServiceModule signalServiceModule;

    private SignalDataSourceModule signalDataSourceModule;

    private Builder() {
    }

    public Builder signalServiceModule(SignalServiceModule signalServiceModule) {
      // Null is rejected here; build() also fails if this is never called.
      this.signalServiceModule = Preconditions.checkNotNull(signalServiceModule);
      return this;
    }

    public SignalServiceComponent build() {
      Preconditions.checkBuilderRequirement(signalServiceModule, SignalServiceModule.class);
      // The builder has no setter for this module, so the default instance is always used.
      if (signalDataSourceModule == null) {
        this.signalDataSourceModule = new SignalDataSourceModule();
      }
      return new DaggerSignalServiceComponent(this);
    }
  }
}
