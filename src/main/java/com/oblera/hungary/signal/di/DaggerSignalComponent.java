/*
 * Wires the signal graph: a logging interceptor feeds an OkHttpClient, which feeds Retrofit, which
 * yields a SignalDataSource, then a SignalAgent and finally a SignalHandler. Builder.build
 * supplies a default SignalDataSourceModule, and the constructor runs initialize once to link the
 * providers. The two inject methods write the shared SignalHandler into a service or a receiver.
 * No HTTP object is built until a provider's get is first called, which happens on the first
 * inject.
 */
package com.oblera.hungary.signal.di;

import com.oblera.hungary.signal.NotificationBroadcastReceiver;
import com.oblera.hungary.signal.NotificationBroadcastReceiver_MembersInjector;
import com.oblera.hungary.signal.SignalHandler;
import com.oblera.hungary.signal.SignalHandler_Factory;
import com.oblera.hungary.signal.SignalMessagingService;
import com.oblera.hungary.signal.SignalMessagingService_MembersInjector;
import com.oblera.hungary.signal.data.SignalAgent;
import com.oblera.hungary.signal.data.SignalAgent_Factory;
import com.oblera.hungary.signal.data.SignalDataSource;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerSignalComponent implements SignalComponent {
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> providesRetrofitProvider;

  private Provider<SignalDataSource> providesSignalDataSourceProvider;

  private Provider<SignalAgent> signalAgentProvider;

  private Provider<SignalHandler> signalHandlerProvider;

  private DaggerSignalComponent(SignalDataSourceModule signalDataSourceModuleParam) {

    initialize(signalDataSourceModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from ones assigned above it, so moving a line up would
   * hand a null provider to a factory.
   */
  private void initialize(final SignalDataSourceModule signalDataSourceModuleParam) {
    // DoubleCheck caches the first value, so the interceptor, client, Retrofit and data source
    // each exist once per component.
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(SignalDataSourceModule_ProvideHttpLoggingInterceptorFactory.create(signalDataSourceModuleParam));
    this.provideOkHttpClientProvider = DoubleCheck.provider(SignalDataSourceModule_ProvideOkHttpClientFactory.create(signalDataSourceModuleParam, provideHttpLoggingInterceptorProvider));
    this.providesRetrofitProvider = DoubleCheck.provider(SignalDataSourceModule_ProvidesRetrofitFactory.create(signalDataSourceModuleParam, provideOkHttpClientProvider));
    this.providesSignalDataSourceProvider = DoubleCheck.provider(SignalDataSourceModule_ProvidesSignalDataSourceFactory.create(signalDataSourceModuleParam, providesRetrofitProvider));
    // Left unscoped, so each get builds a new agent; only the cached handler below calls it, so
    // one agent is made in practice.
    this.signalAgentProvider = SignalAgent_Factory.create(providesSignalDataSourceProvider);
    this.signalHandlerProvider = DoubleCheck.provider(SignalHandler_Factory.create(signalAgentProvider));
  }

  @java.lang.Override
  public void inject(SignalMessagingService service) {
    injectSignalMessagingService(service);
  }

  @java.lang.Override
  public void inject(NotificationBroadcastReceiver receiver) {
    injectNotificationBroadcastReceiver(receiver);
  }

  /**
   * Calls the static setter directly; the service and the receiver get the same cached
   * SignalHandler.
   */
  private SignalMessagingService injectSignalMessagingService(SignalMessagingService instance) {
    SignalMessagingService_MembersInjector.injectSignalHandler(instance, signalHandlerProvider.get());
    return instance;
  }

  private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(NotificationBroadcastReceiver instance) {
    NotificationBroadcastReceiver_MembersInjector.injectSignalHandler(instance, signalHandlerProvider.get());
    return instance;
  }

  public static final class Builder {
    private SignalDataSourceModule signalDataSourceModule;

    private Builder() {
    }

    public SignalComponent build() {
      // Builder has no setter for this field, so every build creates a default module here.
      if (signalDataSourceModule == null) {
        this.signalDataSourceModule = new SignalDataSourceModule();
      }
      return new DaggerSignalComponent(signalDataSourceModule);
    }
  }
}
