/*
 * Provides NetworkIntegerRangeToIntegerRangeMapper instances, which need no dependencies; create
 * returns the one factory from InstanceHolder, whose static field is set the first time that
 * nested class is used, and get returns a new mapper each time.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class NetworkIntegerRangeToIntegerRangeMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final NetworkIntegerRangeToIntegerRangeMapper_Factory INSTANCE = new NetworkIntegerRangeToIntegerRangeMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkIntegerRangeToIntegerRangeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkIntegerRangeToIntegerRangeMapper newInstance() {
        return new NetworkIntegerRangeToIntegerRangeMapper();
    }

    @Override // InstanceProvider
    public NetworkIntegerRangeToIntegerRangeMapper get() {
        return newInstance();
    }
}
