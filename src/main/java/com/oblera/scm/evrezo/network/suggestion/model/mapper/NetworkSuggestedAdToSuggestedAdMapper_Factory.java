/*
 * Dagger factory that builds NetworkSuggestedAdToSuggestedAdMapper instances around a
 * StringResolver. create stores the provider. newInstance can be called directly when a resolver
 * is already at hand, and get combines the two.
 */
package com.oblera.scm.evrezo.network.suggestion.model.mapper;

import dagger.internal.Factory;

import app.resources.StringResolver;

public final class NetworkSuggestedAdToSuggestedAdMapper_Factory implements Factory {

    /**
     * Queried lazily, so no StringResolver is requested until get runs.
     */
    private final Factory resourcesProvider;

    private NetworkSuggestedAdToSuggestedAdMapper_Factory(
            Factory resourcesProvider
    ) {
        this.resourcesProvider = resourcesProvider;
    }

    public static NetworkSuggestedAdToSuggestedAdMapper_Factory create(
            Factory resourcesProvider
    ) {
        return new NetworkSuggestedAdToSuggestedAdMapper_Factory(resourcesProvider);
    }

    /**
     * Bypasses the provider: the caller supplies the resolver.
     */
    public static NetworkSuggestedAdToSuggestedAdMapper newInstance(
            StringResolver resources) {
        return new NetworkSuggestedAdToSuggestedAdMapper(resources);
    }

    @Override
    public NetworkSuggestedAdToSuggestedAdMapper get() {
        // Each mapper gets whatever StringResolver the provider returns at that moment. A wrong type
        // throws ClassCastException.
        return newInstance((StringResolver) resourcesProvider.get());
    }
}
