package com.oblera.scm.evrezo.network.common.model.mapper;

import app.forms.ErrorLogger;

import di.InstanceFactory;

/**
 * jfgLogsProvider must yield an ErrorLogger, and it is looked up again on every get() rather than
 * cached.
 */
public final class NetworkPropertyToPropertyMapper_Factory implements InstanceFactory {
    private final InstanceFactory jfgLogsProvider;

    private NetworkPropertyToPropertyMapper_Factory(InstanceFactory jfgLogsProvider) {
        this.jfgLogsProvider = jfgLogsProvider;
    }

    public static NetworkPropertyToPropertyMapper_Factory create(InstanceFactory jfgLogsProvider) {
        return new NetworkPropertyToPropertyMapper_Factory(jfgLogsProvider);
    }

    public static NetworkPropertyToPropertyMapper newInstance(ErrorLogger errorLogger) {
        return new NetworkPropertyToPropertyMapper(errorLogger);
    }

    @Override
    public NetworkPropertyToPropertyMapper get() {
        // Any other type throws ClassCastException here, at the first get(), not when the factory
        // is created.
        return newInstance((ErrorLogger) jfgLogsProvider.get());
    }
}
