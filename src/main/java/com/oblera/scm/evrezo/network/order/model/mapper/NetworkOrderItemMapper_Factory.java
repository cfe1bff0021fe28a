/*
 * Builds a NetworkOrderItemMapper for Dagger from one stored provider whose result get() casts to
 * ImageUrlProvider, making a new mapper on every call.
 */
package com.oblera.scm.evrezo.network.order.model.mapper;

import dagger.internal.Factory;

import image.ImageUrlProvider;

public final class NetworkOrderItemMapper_Factory implements Factory {
  /**
   * Must yield an ImageUrlProvider, or the cast in get() throws ClassCastException.
   */
  private final Factory imageUrlBuilderProvider;

  private NetworkOrderItemMapper_Factory(Factory imageUrlBuilderProvider) {
    this.imageUrlBuilderProvider = imageUrlBuilderProvider;
  }

  public static NetworkOrderItemMapper_Factory create(Factory imageUrlBuilderProvider) {
    return new NetworkOrderItemMapper_Factory(imageUrlBuilderProvider);
  }

  public static NetworkOrderItemMapper newInstance(ImageUrlProvider imageUrlProvider) {
    return new NetworkOrderItemMapper(imageUrlProvider);
  }

  @Override
  public NetworkOrderItemMapper get() {
    // The provider is asked again on each call, and newInstance() always constructs a new mapper.
    return newInstance((ImageUrlProvider) imageUrlBuilderProvider.get());
  }
}
