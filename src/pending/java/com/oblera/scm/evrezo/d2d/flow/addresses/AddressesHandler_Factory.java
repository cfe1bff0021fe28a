package com.oblera.scm.evrezo.d2d.flow.addresses;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType;

import om.K_2;

/**
 * Each get() builds a new AddressesHandler from the current repository and type values.
 */
public final class AddressesHandler_Factory implements c_2 {
    private final c_2 dataRepositoryProvider;
    private final c_2 typeProvider;

    /**
     * The first argument supplies the DataRepository and the second supplies the D2DFlowType.
     */
    public AddressesHandler_Factory(c_2 provider, c_2 provider2) {
        this.dataRepositoryProvider = provider;
        this.typeProvider = provider2;
    }

    public static AddressesHandler_Factory create(c_2 provider, c_2 provider2) {
        return new AddressesHandler_Factory(provider, provider2);
    }

    public static AddressesHandler_Factory create(Ul.a_2 rawProvider, Ul.a_2 rawProvider2) {
        return new AddressesHandler_Factory(K_2.o(rawProvider), K_2.o(rawProvider2));
    }

    public static AddressesHandler newInstance(DataRepository dataRepository, D2DFlowType d2DFlowType) {
        return new AddressesHandler(dataRepository, d2DFlowType);
    }

    @Override
    public AddressesHandler get() {
        return newInstance((DataRepository) this.dataRepositoryProvider.get(), (D2DFlowType) this.typeProvider.get());
    }
}
