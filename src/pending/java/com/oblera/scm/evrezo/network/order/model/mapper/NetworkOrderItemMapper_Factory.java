package com.oblera.scm.evrezo.network.order.model.mapper;

import inject.InstanceFactory;

import image.ImageUrlProvider;

/**
 * Creates NetworkOrderItemMapper from one image URL provider, which is asked again on every get().
 */
public final class NetworkOrderItemMapper_Factory implements InstanceFactory {
  private final InstanceFactory imageUrlBuilderProvider;

  private NetworkOrderItemMapper_Factory(InstanceFactory imageUrlBuilderProvider) {
    this.imageUrlBuilderProvider = imageUrlBuilderProvider;
  }

  public static NetworkOrderItemMapper_Factory create(InstanceFactory imageUrlBuilderProvider) {
    return new NetworkOrderItemMapper_Factory(imageUrlBuilderProvider);
  }

  public static NetworkOrderItemMapper newInstance(ImageUrlProvider imageUrlProvider) {
    return new NetworkOrderItemMapper(imageUrlProvider);
  }

  @Override
  public NetworkOrderItemMapper get() {
    // imageUrlBuilderProvider must yield an ImageUrlProvider, otherwise this cast throws
    // ClassCastException.
    return newInstance((ImageUrlProvider) imageUrlBuilderProvider.get());
  }
}
