/*
 * Supplies DataRepository instances through a factory that needs no dependencies, so one shared
 * factory object serves all callers of create.
 */
package com.oblera.scm.evrezo.d2d.flow.data;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class DataRepository_Factory implements Factory {

    public static final class InstanceHolder {
        static final DataRepository_Factory INSTANCE = new DataRepository_Factory();

        private InstanceHolder() {
        }
    }

    public static DataRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DataRepository newInstance() {
        return new DataRepository();
    }

    @Override
    public DataRepository get() {
        // The factory is shared but its products are not: every get returns a new DataRepository.
        return newInstance();
    }
}
