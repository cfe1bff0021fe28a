/*
 * Dagger factory that builds a D2DAgent from a D2DDataSource and the ErrorResponseConverter from
 * the utils package. That converter is a different import from the one DeliveryBoxesAgent_Factory
 * uses. Dependencies come from Factory fields, which can be set directly or adapted from
 * InstanceProvider.
 */
package com.oblera.scm.evrezo.d2d.data;

import dagger.internal.Factory;

import provider.InstanceProvider;

import com.oblera.scm.evrezo.utils.ErrorResponseConverter;

import adapter.ProviderAdapter;

public final class D2DAgent_Factory implements Factory<D2DAgent> {
  private final Factory<D2DDataSource> dataSourceProvider;

  private final Factory<ErrorResponseConverter> errorResponseConverterProvider;

  public D2DAgent_Factory(Factory<D2DDataSource> dataSourceProvider,
      Factory<ErrorResponseConverter> errorResponseConverterProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.errorResponseConverterProvider = errorResponseConverterProvider;
  }

  /**
   * Each call pulls from both factories and constructs a new agent, so repeated calls return
   * distinct D2DAgent objects.
   */
  @Override
  public D2DAgent get() {
    return newInstance(dataSourceProvider.get(), errorResponseConverterProvider.get());
  }

  /**
   * Adapts both providers through ProviderAdapter.toFactory, then delegates to the constructor.
   */
  public static D2DAgent_Factory create(InstanceProvider<D2DDataSource> dataSourceProvider,
      InstanceProvider<ErrorResponseConverter> errorResponseConverterProvider) {
    return new D2DAgent_Factory(ProviderAdapter.toFactory(dataSourceProvider), ProviderAdapter.toFactory(errorResponseConverterProvider));
  }

  public static D2DAgent_Factory create(Factory<D2DDataSource> dataSourceProvider,
      Factory<ErrorResponseConverter> errorResponseConverterProvider) {
    return new D2DAgent_Factory(dataSourceProvider, errorResponseConverterProvider);
  }

  /**
   * Builds the agent from ready objects, without any factory.
   */
  public static D2DAgent newInstance(D2DDataSource dataSource, ErrorResponseConverter errorResponseConverter) {
    return new D2DAgent(dataSource, errorResponseConverter);
  }
}
