/*
 * Builds OrderRemoteDataSource objects, each given the ApiV2 instance its provider returns at that
 * moment. create() wraps the provider, and newInstance calls the constructor directly.
 */
package com.oblera.scm.evrezo.d2d.order.seller.data;

import com.oblera.scm.evrezo.api.ApiV2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRemoteDataSource_Factory implements Factory<OrderRemoteDataSource> {
  private final Provider<ApiV2> apiV2Provider;

  public OrderRemoteDataSource_Factory(Provider<ApiV2> apiV2Provider) {
    this.apiV2Provider = apiV2Provider;
  }

  @Override
  public OrderRemoteDataSource get() {
    // The provider is consulted on every get(), so no data source is cached here.
    return newInstance(apiV2Provider.get());
  }

  public static OrderRemoteDataSource_Factory create(Provider<ApiV2> apiV2Provider) {
    return new OrderRemoteDataSource_Factory(apiV2Provider);
  }

  public static OrderRemoteDataSource newInstance(ApiV2 apiV2) {
    return new OrderRemoteDataSource(apiV2);
  }
}
