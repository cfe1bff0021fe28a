/*
 * Builds NetworkImageToImageMapper objects from one stored Factory for the image size variation
 * mapper. create() only keeps that factory, and each get() asks it for a mapper and wraps the
 * result in a new image mapper.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import dagger.internal.Factory;

public final class NetworkImageToImageMapper_Factory implements Factory {
    private final Factory imageSizeVariationMapperProvider;

    private NetworkImageToImageMapper_Factory(Factory imageSizeVariationMapperProvider) {
        this.imageSizeVariationMapperProvider = imageSizeVariationMapperProvider;
    }

    public static NetworkImageToImageMapper_Factory create(Factory imageSizeVariationMapperProvider) {
        return new NetworkImageToImageMapper_Factory(imageSizeVariationMapperProvider);
    }

    public static NetworkImageToImageMapper newInstance(NetworkImageSizeVariationToImageSizeVariationMapper mapper) {
        return new NetworkImageToImageMapper(mapper);
    }

    @Override
    public NetworkImageToImageMapper get() {
        // The provider is an untyped Factory, so a provider yielding another type still compiles
        // and only fails here with a ClassCastException.
        return newInstance((NetworkImageSizeVariationToImageSizeVariationMapper) imageSizeVariationMapperProvider.get());
    }
}
