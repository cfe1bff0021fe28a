/*
 * Dagger factory for D2DDataSource. It takes ApiV2 from the api package, unlike
 * DeliveryBoxesDataSource_Factory, which imports it from network.api.
 */
package com.oblera.scm.evrezo.d2d.data;

import dagger.internal.Factory;

import provider.InstanceProvider;

import com.oblera.scm.evrezo.api.ApiV2;

import adapter.ProviderAdapter;

public final class D2DDataSource_Factory implements Factory<D2DDataSource> {
  private final Factory<ApiV2> apiV2Provider;

  public D2DDataSource_Factory(Factory<ApiV2> apiV2Provider) {
    this.apiV2Provider = apiV2Provider;
  }

  /**
   * Pulls ApiV2 from its factory on each call and wraps it in a new D2DDataSource.
   */
  @Override
  public D2DDataSource get() {
    return newInstance(apiV2Provider.get());
  }

  public static D2DDataSource_Factory create(InstanceProvider<ApiV2> apiV2Provider) {
    return new D2DDataSource_Factory(ProviderAdapter.toFactory(apiV2Provider));
  }

  public static D2DDataSource_Factory create(Factory<ApiV2> apiV2Provider) {
    return new D2DDataSource_Factory(apiV2Provider);
  }

  public static D2DDataSource newInstance(ApiV2 apiV2) {
    return new D2DDataSource(apiV2);
  }
}
