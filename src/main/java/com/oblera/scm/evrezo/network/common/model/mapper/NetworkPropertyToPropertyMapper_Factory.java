/*
 * Builds NetworkPropertyToPropertyMapper objects, handing each one the ErrorLogger that the stored
 * provider yields when get() is called.
 */
package com.oblera.scm.evrezo.network.common.model.mapper;

import app.forms.ErrorLogger;

import dagger.internal.Factory;

public final class NetworkPropertyToPropertyMapper_Factory implements Factory {
    /**
     * Supplies the ErrorLogger; get() casts its result, so a provider of any other type fails
     * there with a ClassCastException.
     */
    private final Factory jfgLogsProvider;

    private NetworkPropertyToPropertyMapper_Factory(Factory jfgLogsProvider) {
        this.jfgLogsProvider = jfgLogsProvider;
    }

    public static NetworkPropertyToPropertyMapper_Factory create(Factory jfgLogsProvider) {
        return new NetworkPropertyToPropertyMapper_Factory(jfgLogsProvider);
    }

    public static NetworkPropertyToPropertyMapper newInstance(ErrorLogger errorLogger) {
        return new NetworkPropertyToPropertyMapper(errorLogger);
    }

    @Override
    public NetworkPropertyToPropertyMapper get() {
        return newInstance((ErrorLogger) jfgLogsProvider.get());
    }
}
