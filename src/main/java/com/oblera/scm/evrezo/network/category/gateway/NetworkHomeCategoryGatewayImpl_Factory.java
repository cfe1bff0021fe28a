/*
 * Produces NetworkHomeCategoryGatewayImpl from three providers: the home-categories API, its
 * mapper, and a RemoteConfigHelper held under the name configValues. create() records the
 * providers. Each get() resolves all three, casts them to the constructor's types and builds a new
 * gateway through newInstance.
 */
package com.oblera.scm.evrezo.network.category.gateway;

import com.oblera.scm.evrezo.network.api.ApiHomeCategories;
import com.oblera.scm.evrezo.network.category.model.mapper.NetworkHomeCategoryToHomeCategoryMapper;

import app.config2.RemoteConfigHelper;

import dagger.internal.Provider;

public final class NetworkHomeCategoryGatewayImpl_Factory implements Provider {
  private final Provider apiProvider;

  private final Provider mapperProvider;

  private final Provider configValuesProvider;

  private NetworkHomeCategoryGatewayImpl_Factory(Provider apiProvider,
      Provider mapperProvider, Provider configValuesProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.configValuesProvider = configValuesProvider;
  }

  public static NetworkHomeCategoryGatewayImpl_Factory create(Provider apiProvider,
      Provider mapperProvider, Provider configValuesProvider) {
    return new NetworkHomeCategoryGatewayImpl_Factory(apiProvider, mapperProvider, configValuesProvider);
  }

  public static NetworkHomeCategoryGatewayImpl newInstance(ApiHomeCategories api,
      NetworkHomeCategoryToHomeCategoryMapper mapper, RemoteConfigHelper configValues) {
    return new NetworkHomeCategoryGatewayImpl(api, mapper, configValues);
  }

  @Override
  public NetworkHomeCategoryGatewayImpl get() {
    // Each call pulls values from the providers again. Whether the API or config object is shared
    // therefore depends on how those providers are scoped, not on this factory.
    return newInstance((ApiHomeCategories) apiProvider.get(), (NetworkHomeCategoryToHomeCategoryMapper) mapperProvider.get(), (RemoteConfigHelper) configValuesProvider.get());
  }
}
