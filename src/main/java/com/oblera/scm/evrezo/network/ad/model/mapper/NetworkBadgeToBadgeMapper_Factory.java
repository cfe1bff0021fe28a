/*
 * Produces NetworkBadgeToBadgeMapper objects for dagger from a region mapper provider that
 * create() stores. Each get() fetches a region mapper from that provider and passes it to
 * newInstance(), which wraps it in a new badge mapper.
 */
package com.oblera.scm.evrezo.network.ad.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkRegionToRegionMapper;

import dagger.internal.Factory;

public final class NetworkBadgeToBadgeMapper_Factory implements Factory {
  private final Factory regionMapperProvider;

  private NetworkBadgeToBadgeMapper_Factory(Factory regionMapperProvider) {
    this.regionMapperProvider = regionMapperProvider;
  }

  @Override
  public NetworkBadgeToBadgeMapper get() {
    // A provider result that is not a NetworkRegionToRegionMapper makes this cast throw
    // ClassCastException.
    return newInstance((NetworkRegionToRegionMapper) regionMapperProvider.get());
  }

  public static NetworkBadgeToBadgeMapper_Factory create(
      Factory regionMapperProvider) {
    return new NetworkBadgeToBadgeMapper_Factory(regionMapperProvider);
  }

  public static NetworkBadgeToBadgeMapper newInstance(NetworkRegionToRegionMapper regionMapper) {
    return new NetworkBadgeToBadgeMapper(regionMapper);
  }
}
