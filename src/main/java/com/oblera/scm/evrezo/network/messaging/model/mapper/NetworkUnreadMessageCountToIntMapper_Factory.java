/*
 * Provides NetworkUnreadMessageCountToIntMapper objects, which need no inputs. create() always
 * returns the one factory held in InstanceHolder, created when that nested class is first
 * initialized. get() and newInstance() return a new mapper on each call, so the factory instance
 * is shared but the mappers are not.
 */
package com.oblera.scm.evrezo.network.messaging.model.mapper;

import dagger.internal.Provider;

public final class NetworkUnreadMessageCountToIntMapper_Factory implements Provider {

    public static final class InstanceHolder {
        static final NetworkUnreadMessageCountToIntMapper_Factory INSTANCE = new NetworkUnreadMessageCountToIntMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkUnreadMessageCountToIntMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkUnreadMessageCountToIntMapper newInstance() {
        return new NetworkUnreadMessageCountToIntMapper();
    }

    @Override
    public NetworkUnreadMessageCountToIntMapper get() {
        return newInstance();
    }
}
