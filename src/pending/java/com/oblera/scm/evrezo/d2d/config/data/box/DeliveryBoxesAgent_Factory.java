/*
 * Dagger factory that builds a DeliveryBoxesAgent from a DeliveryBoxesDataSource and an
 * ErrorResponseConverter taken from the errors package. Both are held as Factory fields and pulled
 * again on each get. The two create overloads accept either Factory or InstanceProvider
 * dependencies; InstanceProvider ones are converted through ProviderAdapter. newInstance builds
 * the agent directly from ready objects, bypassing the providers.
 */
package com.oblera.scm.evrezo.d2d.config.data.box;

import dagger.internal.Factory;

import errors.ErrorResponseConverter;

import adapter.ProviderAdapter;

import provider.InstanceProvider;

public final class DeliveryBoxesAgent_Factory implements Factory<DeliveryBoxesAgent> {
  private final Factory<DeliveryBoxesDataSource> deliveryBoxesDataSourceProvider;

  private final Factory<ErrorResponseConverter> errorResponseConverterProvider;

  public DeliveryBoxesAgent_Factory(
      Factory<DeliveryBoxesDataSource> deliveryBoxesDataSourceProvider,
      Factory<ErrorResponseConverter> errorResponseConverterProvider) {
    this.deliveryBoxesDataSourceProvider = deliveryBoxesDataSourceProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  /**
   * Calls both factories on every call. Whether the agent receives shared or fresh dependencies
   * depends on those factories, not on this class.
   */
  @Override
  public DeliveryBoxesAgent get() {
    return newInstance(deliveryBoxesDataSourceProvider.get(), errorResponseConverterProvider.get());
  }

  /**
   * Converts each InstanceProvider with ProviderAdapter.toFactory before storing it, so the
   * constructor and fields deal only with Factory.
   */
  public static DeliveryBoxesAgent_Factory create(
      InstanceProvider<DeliveryBoxesDataSource> deliveryBoxesDataSourceProvider,
      InstanceProvider<ErrorResponseConverter> errorResponseConverterProvider) {
    return new DeliveryBoxesAgent_Factory(ProviderAdapter.toFactory(deliveryBoxesDataSourceProvider), ProviderAdapter.toFactory(errorResponseConverterProvider));
  }

  public static DeliveryBoxesAgent_Factory create(
      Factory<DeliveryBoxesDataSource> deliveryBoxesDataSourceProvider,
      Factory<ErrorResponseConverter> errorResponseConverterProvider) {
    return new DeliveryBoxesAgent_Factory(deliveryBoxesDataSourceProvider, errorResponseConverterProvider);
  }

  public static DeliveryBoxesAgent newInstance(DeliveryBoxesDataSource deliveryBoxesDataSource,
      ErrorResponseConverter errorResponseConverter) {
    return new DeliveryBoxesAgent(deliveryBoxesDataSource, errorResponseConverter);
  }
}
