/*
 * Builds the APIManagerInterface by resolving the main service, the messages service and
 * NetworkUtil from their providers and passing them to RestModule.provideAPIManager. Holding
 * providers instead of values delays creating those dependencies until get() runs. The static
 * create and provideAPIManager methods let the component build the factory and call the module
 * with values it already has.
 */
package com.oblera.scm.evrezo.base.rest.di.module;

import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.network.NetworkUtil;
import com.oblera.scm.evrezo.base.rest.service.EvrezoAPIService;
import com.oblera.scm.evrezo.base.rest.service.PredefinedMessagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestModule_ProvideAPIManagerFactory implements Factory<APIManagerInterface> {
  private final RestModule module;

  private final Provider<EvrezoAPIService> apiServiceProvider;

  private final Provider<PredefinedMessagesService> predefinedMessagesServiceProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  public RestModule_ProvideAPIManagerFactory(RestModule module, Provider<EvrezoAPIService> apiServiceProvider, Provider<PredefinedMessagesService> predefinedMessagesServiceProvider, Provider<NetworkUtil> networkUtilProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.predefinedMessagesServiceProvider = predefinedMessagesServiceProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public APIManagerInterface get() {
    // Arguments are evaluated left to right, so when nothing exists yet the main service and its
    // HTTP client are created before the messages service and NetworkUtil.
    return provideAPIManager(module, apiServiceProvider.get(), predefinedMessagesServiceProvider.get(), networkUtilProvider.get());
  }

  public static RestModule_ProvideAPIManagerFactory create(RestModule module, Provider<EvrezoAPIService> apiServiceProvider, Provider<PredefinedMessagesService> predefinedMessagesServiceProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new RestModule_ProvideAPIManagerFactory(module, apiServiceProvider, predefinedMessagesServiceProvider, networkUtilProvider);
  }

  public static APIManagerInterface provideAPIManager(RestModule module, EvrezoAPIService evrezoAPIService, PredefinedMessagesService predefinedMessagesService, NetworkUtil networkUtil) {
    // A null from the module throws NullPointerException with the message below instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideAPIManager(evrezoAPIService, predefinedMessagesService, networkUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
