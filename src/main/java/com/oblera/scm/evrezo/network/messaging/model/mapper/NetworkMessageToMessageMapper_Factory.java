/*
 * Hands out NetworkMessageToMessageMapper objects, which need no dependencies. The single factory
 * lives in InstanceHolder, which the JVM initializes on first use from create(). Every create()
 * call therefore returns that one factory, while each get() still builds a new mapper.
 */
package com.oblera.scm.evrezo.network.messaging.model.mapper;

import dagger.internal.Provider;

public final class NetworkMessageToMessageMapper_Factory implements Provider {

    public static final class InstanceHolder {
        static final NetworkMessageToMessageMapper_Factory INSTANCE = new NetworkMessageToMessageMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkMessageToMessageMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkMessageToMessageMapper newInstance() {
        return new NetworkMessageToMessageMapper();
    }

    @Override
    public NetworkMessageToMessageMapper get() {
        return newInstance();
    }
}
