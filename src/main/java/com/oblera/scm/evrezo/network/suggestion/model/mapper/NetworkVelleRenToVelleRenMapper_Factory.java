/*
 * Dagger factory for NetworkVelleRenToVelleRenMapper, which wraps a
 * NetworkSuggestedAdToSuggestedAdMapper. get pulls a suggested-ad mapper from its provider on each
 * call and casts it, so a provider of another type fails with ClassCastException at that point.
 */
package com.oblera.scm.evrezo.network.suggestion.model.mapper;

import dagger.internal.Factory;

public final class NetworkVelleRenToVelleRenMapper_Factory implements Factory {

    private final Factory suggestedAdMapperProvider;

    private NetworkVelleRenToVelleRenMapper_Factory(
            Factory suggestedAdMapperProvider) {
        this.suggestedAdMapperProvider = suggestedAdMapperProvider;
    }

    public static NetworkVelleRenToVelleRenMapper_Factory create(
            Factory suggestedAdMapperProvider) {
        return new NetworkVelleRenToVelleRenMapper_Factory(
                suggestedAdMapperProvider);
    }

    /**
     * Static entry point that skips the provider, for callers that already hold a suggested-ad
     * mapper.
     */
    public static NetworkVelleRenToVelleRenMapper newInstance(
            NetworkSuggestedAdToSuggestedAdMapper suggestedAdMapper) {
        return new NetworkVelleRenToVelleRenMapper(suggestedAdMapper);
    }

    @Override
    public NetworkVelleRenToVelleRenMapper get() {
        return newInstance(
                (NetworkSuggestedAdToSuggestedAdMapper) suggestedAdMapperProvider.get());
    }
}
