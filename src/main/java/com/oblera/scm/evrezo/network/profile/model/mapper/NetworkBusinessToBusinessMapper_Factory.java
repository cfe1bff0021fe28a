/*
 * Supplies NetworkBusinessToBusinessMapper instances, which need no dependencies. get() delegates
 * to newInstance and returns a new mapper on every call, while create() returns one shared
 * factory.
 */
package com.oblera.scm.evrezo.network.profile.model.mapper;

import dagger.internal.Provider;

public final class NetworkBusinessToBusinessMapper_Factory implements Provider {
    @Override
    public NetworkBusinessToBusinessMapper get() {
        return newInstance();
    }

    public static NetworkBusinessToBusinessMapper newInstance() {
        return new NetworkBusinessToBusinessMapper();
    }

    public static NetworkBusinessToBusinessMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when create() first reads this holder, so every create() call returns the
     * same factory object.
     */
    public static final class InstanceHolder {
        static final NetworkBusinessToBusinessMapper_Factory INSTANCE = new NetworkBusinessToBusinessMapper_Factory();

        private InstanceHolder() {}
    }
}
