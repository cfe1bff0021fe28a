/*
 * Constructs OrderAgent objects from an OrderRemoteDataSource provider and an
 * ErrorResponseConverter provider. get() takes one value from each, data source first, and passes
 * them to newInstance, which calls OrderAgent's constructor. create() and the constructor only
 * keep the providers for later.
 */
package com.oblera.scm.evrezo.d2d.order.seller.data;

import com.oblera.scm.evrezo.utils.ErrorResponseConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderAgent_Factory implements Factory<OrderAgent> {
  private final Provider<OrderRemoteDataSource> remoteDataSourceProvider;

  private final Provider<ErrorResponseConverter> errorConverterProvider;

  public OrderAgent_Factory(Provider<OrderRemoteDataSource> remoteDataSourceProvider,
      Provider<ErrorResponseConverter> errorConverterProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public OrderAgent get() {
    // Each call asks both providers again, so agents share dependencies only if the providers
    // return the same objects.
    return newInstance(remoteDataSourceProvider.get(), errorConverterProvider.get());
  }

  public static OrderAgent_Factory create(
      Provider<OrderRemoteDataSource> remoteDataSourceProvider,
      Provider<ErrorResponseConverter> errorConverterProvider) {
    return new OrderAgent_Factory(remoteDataSourceProvider, errorConverterProvider);
  }

  /**
   * Lets callers that already hold both dependencies build an agent without providers.
   */
  public static OrderAgent newInstance(OrderRemoteDataSource remoteDataSource,
      ErrorResponseConverter errorConverter) {
    return new OrderAgent(remoteDataSource, errorConverter);
  }
}
