/*
 * Dagger factory for NetworkAccountToAccountMapper: create keeps providers for the address and
 * image mappers, and get pulls one of each, casts them and passes them to newInstance, which calls
 * the constructor with the address mapper first.
 */
package com.oblera.scm.evrezo.network.account.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkImageToImageMapper;

import dagger.internal.Provider;

public final class NetworkAccountToAccountMapper_Factory implements Provider {
  private final Provider addressMapperProvider;

  private final Provider imageMapperProvider;

  private NetworkAccountToAccountMapper_Factory(
      Provider addressMapperProvider,
      Provider imageMapperProvider) {
    this.addressMapperProvider = addressMapperProvider;
    this.imageMapperProvider = imageMapperProvider;
  }

  @Override
  public NetworkAccountToAccountMapper get() {
    // The address provider is called before the image provider; swapping them at create compiles
    // but throws ClassCastException here.
    return newInstance((NetworkAddressToAddressMapper) addressMapperProvider.get(), (NetworkImageToImageMapper) imageMapperProvider.get());
  }

  public static NetworkAccountToAccountMapper_Factory create(
      Provider addressMapperProvider,
      Provider imageMapperProvider) {
    return new NetworkAccountToAccountMapper_Factory(addressMapperProvider, imageMapperProvider);
  }

  public static NetworkAccountToAccountMapper newInstance(
      NetworkAddressToAddressMapper addressMapper, NetworkImageToImageMapper imageMapper) {
    return new NetworkAccountToAccountMapper(addressMapper, imageMapper);
  }
}
