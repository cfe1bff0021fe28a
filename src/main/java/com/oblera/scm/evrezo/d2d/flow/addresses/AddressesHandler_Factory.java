/*
 * Supplies AddressesHandler instances by combining a DataRepository and a D2DFlowType drawn from
 * two providers. The raw javax.inject overload of create wraps both providers with
 * Providers.asDaggerProvider, so the rest of the class only deals with Dagger providers.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses;

import dagger.internal.Provider;

import dagger.internal.Factory;

import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import dagger.internal.Providers;

public final class AddressesHandler_Factory implements Factory {
    private final Provider dataRepositoryProvider;
    private final Provider typeProvider;

    public AddressesHandler_Factory(Provider provider, Provider provider2) {
        this.dataRepositoryProvider = provider;
        this.typeProvider = provider2;
    }

    public static AddressesHandler_Factory create(Provider provider, Provider provider2) {
        return new AddressesHandler_Factory(provider, provider2);
    }

    public static AddressesHandler_Factory create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2) {
        return new AddressesHandler_Factory(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2));
    }

    /**
     * Can also be called directly when both dependencies are already at hand.
     */
    public static AddressesHandler newInstance(DataRepository dataRepository, D2DFlowType d2DFlowType) {
        return new AddressesHandler(dataRepository, d2DFlowType);
    }

    @Override
    public AddressesHandler get() {
        // The repository is fetched before the flow type, matching the constructor's parameter
        // order; each call builds a new handler.
        return newInstance((DataRepository) this.dataRepositoryProvider.get(), (D2DFlowType) this.typeProvider.get());
    }
}
