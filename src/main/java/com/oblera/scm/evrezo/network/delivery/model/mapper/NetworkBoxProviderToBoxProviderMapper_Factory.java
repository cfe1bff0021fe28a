/*
 * Supplies NetworkBoxProviderToBoxProviderMapper objects without any dependencies: create always
 * returns the single factory kept in InstanceHolder, and each get call still constructs a separate
 * mapper rather than reusing one.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class NetworkBoxProviderToBoxProviderMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final NetworkBoxProviderToBoxProviderMapper_Factory INSTANCE = new NetworkBoxProviderToBoxProviderMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkBoxProviderToBoxProviderMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkBoxProviderToBoxProviderMapper newInstance() {
        return new NetworkBoxProviderToBoxProviderMapper();
    }

    @Override // InstanceProvider
    public NetworkBoxProviderToBoxProviderMapper get() {
        return newInstance();
    }
}
