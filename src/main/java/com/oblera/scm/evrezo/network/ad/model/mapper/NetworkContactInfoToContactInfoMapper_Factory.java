/*
 * Builds NetworkContactInfoToContactInfoMapper objects for dagger around a contact option mapper
 * provider given to create(). Each get() asks the provider again. When the provider is
 * NetworkContactOptionToContactOptionMapper_Factory, a new option mapper is therefore made for
 * every contact info mapper.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import dagger.internal.Factory;

public final class NetworkContactInfoToContactInfoMapper_Factory implements Factory {
  private final Factory contactOptionMapperProvider;

  private NetworkContactInfoToContactInfoMapper_Factory(
      Factory contactOptionMapperProvider) {
    this.contactOptionMapperProvider = contactOptionMapperProvider;
  }

  @Override
  public NetworkContactInfoToContactInfoMapper get() {
    // This cast throws ClassCastException if the provider yields another type.
    return newInstance((NetworkContactOptionToContactOptionMapper) contactOptionMapperProvider.get());
  }

  public static NetworkContactInfoToContactInfoMapper_Factory create(
      Factory contactOptionMapperProvider) {
    return new NetworkContactInfoToContactInfoMapper_Factory(contactOptionMapperProvider);
  }

  public static NetworkContactInfoToContactInfoMapper newInstance(
      NetworkContactOptionToContactOptionMapper contactOptionMapper) {
    return new NetworkContactInfoToContactInfoMapper(contactOptionMapper);
  }
}
