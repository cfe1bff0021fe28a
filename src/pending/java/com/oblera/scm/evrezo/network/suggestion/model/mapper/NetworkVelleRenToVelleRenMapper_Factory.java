package com.oblera.scm.evrezo.network.suggestion.model.mapper;

import di.InstanceFactory;

public final class NetworkVelleRenToVelleRenMapper_Factory implements InstanceFactory {

    private final InstanceFactory suggestedAdMapperProvider;

    private NetworkVelleRenToVelleRenMapper_Factory(
            InstanceFactory suggestedAdMapperProvider) {
        this.suggestedAdMapperProvider = suggestedAdMapperProvider;
    }

    /**
     * No validation here. A null or mistyped provider surfaces only when get() runs.
     */
    public static NetworkVelleRenToVelleRenMapper_Factory create(
            InstanceFactory suggestedAdMapperProvider) {
        return new NetworkVelleRenToVelleRenMapper_Factory(
                suggestedAdMapperProvider);
    }

    public static NetworkVelleRenToVelleRenMapper newInstance(
            NetworkSuggestedAdToSuggestedAdMapper suggestedAdMapper) {
        return new NetworkVelleRenToVelleRenMapper(suggestedAdMapper);
    }

    @Override
    public NetworkVelleRenToVelleRenMapper get() {
        // The list mapper wraps the single-ad mapper, so every get() also calls the single-ad
        // provider once.
        return newInstance(
                (NetworkSuggestedAdToSuggestedAdMapper) suggestedAdMapperProvider.get());
    }
}
