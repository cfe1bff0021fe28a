/*
 * Dagger factory that builds a DeliveryBoxesDataSource from the ApiV2 type in the network.api
 * package. create accepts the ApiV2 source either as a Factory or as an InstanceProvider adapted
 * through ProviderAdapter.
 */
package com.oblera.scm.evrezo.d2d.config.data.box;

import dagger.internal.Factory;

import com.oblera.scm.evrezo.network.api.ApiV2;

import adapter.ProviderAdapter;

import provider.InstanceProvider;

public final class DeliveryBoxesDataSource_Factory implements Factory<DeliveryBoxesDataSource> {
  private final Factory<ApiV2> apiV2Provider;

  public DeliveryBoxesDataSource_Factory(Factory<ApiV2> apiV2Provider) {
    this.apiV2Provider = apiV2Provider;
  }

  /**
   * Pulls ApiV2 from its factory on each call and returns a new data source every time.
   */
  @Override
  public DeliveryBoxesDataSource get() {
    return newInstance(apiV2Provider.get());
  }

  /**
   * The adapted InstanceProvider ends up stored like any other Factory.
   */
  public static DeliveryBoxesDataSource_Factory create(InstanceProvider<ApiV2> apiV2Provider) {
    return new DeliveryBoxesDataSource_Factory(ProviderAdapter.toFactory(apiV2Provider));
  }

  public static DeliveryBoxesDataSource_Factory create(Factory<ApiV2> apiV2Provider) {
    return new DeliveryBoxesDataSource_Factory(apiV2Provider);
  }

  public static DeliveryBoxesDataSource newInstance(ApiV2 apiV2) {
    return new DeliveryBoxesDataSource(apiV2);
  }
}
