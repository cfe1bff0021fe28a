/*
 * Supplies NetworkLongRangeToLongRangeMapper objects: create always hands back the one factory
 * held in InstanceHolder, while get builds a new mapper on every call since the mapper takes no
 * constructor arguments.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class NetworkLongRangeToLongRangeMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final NetworkLongRangeToLongRangeMapper_Factory INSTANCE = new NetworkLongRangeToLongRangeMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkLongRangeToLongRangeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkLongRangeToLongRangeMapper newInstance() {
        return new NetworkLongRangeToLongRangeMapper();
    }

    @Override // InstanceProvider
    public NetworkLongRangeToLongRangeMapper get() {
        return newInstance();
    }
}
