/*
 * Builds NetworkPackagePointToPackagePoint objects, each holding a NetworkOpeningHoursMapper taken
 * from the provider stored by create(). If the provider given is
 * NetworkOpeningHoursMapper_Factory.create(), each package point mapper gets its own new
 * opening-hours mapper.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Provider;

public final class NetworkPackagePointToPackagePoint_Factory
    implements Provider<NetworkPackagePointToPackagePoint> {
  private final Provider<NetworkOpeningHoursMapper> openingHoursMapperProvider;

  private NetworkPackagePointToPackagePoint_Factory(
      Provider<NetworkOpeningHoursMapper> openingHoursMapperProvider) {
    this.openingHoursMapperProvider = openingHoursMapperProvider;
  }

  public static NetworkPackagePointToPackagePoint newInstance(
      NetworkOpeningHoursMapper openingHoursMapper) {
    return new NetworkPackagePointToPackagePoint(openingHoursMapper);
  }

  @Override
  public NetworkPackagePointToPackagePoint get() {
    // Asks the provider once per call, so this factory does not itself reuse an opening-hours
    // mapper.
    return newInstance(openingHoursMapperProvider.get());
  }

  /**
   * Stores the provider without calling it; the provider is first used in get().
   */
  public static NetworkPackagePointToPackagePoint_Factory create(
      Provider<NetworkOpeningHoursMapper> openingHoursMapperProvider) {
    return new NetworkPackagePointToPackagePoint_Factory(openingHoursMapperProvider);
  }
}
