/*
 * Builds NetworkFieldConfigToFieldConfigMapper objects from four providers: the property mapper, a
 * StringResolver, an ErrorLogger and an AccountProvider. create() stores the providers unchanged,
 * and get() resolves all four on each call and passes them to newInstance() in their declared
 * order. Unlike the legacy field config mapper factory, which needs only the property mapper, this
 * one also adds string resources, logging and account access.
 */
package com.oblera.scm.evrezo.network.config.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper;

import app.account4.AccountProvider;

import app.forms.ErrorLogger;

import dagger.internal.Factory;

import app.resources.StringResolver;

public final class NetworkFieldConfigToFieldConfigMapper_Factory implements Factory {
    private final Factory propertyMapperProvider;
    /**
     * Supplies the StringResolver that newInstance() receives as its resources argument.
     */
    private final Factory resourcesProvider;
    private final Factory jfgLogsProvider;
    /**
     * This field is the Factory that supplies an AccountProvider, not an AccountProvider
     * itself.
     */
    private final Factory accountProvider;

    private NetworkFieldConfigToFieldConfigMapper_Factory(Factory propertyMapperProvider, Factory resourcesProvider, Factory jfgLogsProvider, Factory accountProvider) {
        this.propertyMapperProvider = propertyMapperProvider;
        this.resourcesProvider = resourcesProvider;
        this.jfgLogsProvider = jfgLogsProvider;
        this.accountProvider = accountProvider;
    }

    public static NetworkFieldConfigToFieldConfigMapper_Factory create(Factory propertyMapperProvider, Factory resourcesProvider, Factory jfgLogsProvider, Factory accountProvider) {
        return new NetworkFieldConfigToFieldConfigMapper_Factory(propertyMapperProvider, resourcesProvider, jfgLogsProvider, accountProvider);
    }

    public static NetworkFieldConfigToFieldConfigMapper newInstance(NetworkPropertyToPropertyMapper propertyMapper, StringResolver resources, ErrorLogger errorLogger, AccountProvider accountProvider) {
        return new NetworkFieldConfigToFieldConfigMapper(propertyMapper, resources, errorLogger, accountProvider);
    }

    @Override
    public NetworkFieldConfigToFieldConfigMapper get() {
        // The argument order must follow newInstance(): property mapper, resources, logger,
        // account. Because the fields are untyped, a mix-up shows only as a ClassCastException at
        // this call.
        return newInstance((NetworkPropertyToPropertyMapper) propertyMapperProvider.get(), (StringResolver) resourcesProvider.get(), (ErrorLogger) jfgLogsProvider.get(), (AccountProvider) accountProvider.get());
    }
}
