/*
 * Supplies NetworkPaymentStatusMapper objects with no inputs. create() returns the single factory
 * stored in InstanceHolder, set up the first time that nested class is used, and each get() calls
 * newInstance() for a new mapper.
 */
package com.oblera.scm.evrezo.network.order.gateway;

import dagger.internal.Provider;

public final class NetworkPaymentStatusMapper_Factory implements Provider {

    public static final class InstanceHolder {
        static final NetworkPaymentStatusMapper_Factory INSTANCE = new NetworkPaymentStatusMapper_Factory();

        private InstanceHolder() {
        }
    }

    public static NetworkPaymentStatusMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NetworkPaymentStatusMapper newInstance() {
        return new NetworkPaymentStatusMapper();
    }

    @Override
    public NetworkPaymentStatusMapper get() {
        return newInstance();
    }
}
