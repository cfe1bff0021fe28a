/*
 * Hands out one shared factory instance through InstanceHolder, built on the first create call by
 * class initialization, while get and newInstance build a new NetworkBoxIdToBoxTypeMapper on every
 * call.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper;

import dagger.internal.Factory;

public final class NetworkBoxIdToBoxTypeMapper_Factory implements Factory {

    public static final class InstanceHolder {
        static final NetworkBoxIdToBoxTypeMapper_Factory INSTANCE = new NetworkBoxIdToBoxTypeMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkBoxIdToBoxTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkBoxIdToBoxTypeMapper newInstance() {
        return new NetworkBoxIdToBoxTypeMapper();
    }

    @Override // InstanceProvider
    public NetworkBoxIdToBoxTypeMapper get() {
        return newInstance();
    }
}
