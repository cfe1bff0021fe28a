package com.oblera.scm.evrezo.network.config.model.mapper;

import com.oblera.scm.evrezo.network.common.model.mapper.NetworkPropertyToPropertyMapper;

import app.account4.AccountProvider;

import app.forms.ErrorLogger;

import di.InstanceFactory;

import resources.Resources2;

/**
 * Unlike the legacy factory, this one also needs resources, an ErrorLogger and an AccountProvider.
 * All four are untyped providers, so the create() argument order must match newInstance.
 */
public final class NetworkFieldConfigToFieldConfigMapper_Factory implements InstanceFactory {
    private final InstanceFactory propertyMapperProvider;
    private final InstanceFactory resourcesProvider;
    private final InstanceFactory jfgLogsProvider;
    /**
     * This field is the InstanceFactory that supplies an AccountProvider, not an AccountProvider
     * itself.
     */
    private final InstanceFactory accountProvider;

    private NetworkFieldConfigToFieldConfigMapper_Factory(InstanceFactory propertyMapperProvider, InstanceFactory resourcesProvider, InstanceFactory jfgLogsProvider, InstanceFactory accountProvider) {
        this.propertyMapperProvider = propertyMapperProvider;
        this.resourcesProvider = resourcesProvider;
        this.jfgLogsProvider = jfgLogsProvider;
        this.accountProvider = accountProvider;
    }

    public static NetworkFieldConfigToFieldConfigMapper_Factory create(InstanceFactory propertyMapperProvider, InstanceFactory resourcesProvider, InstanceFactory jfgLogsProvider, InstanceFactory accountProvider) {
        return new NetworkFieldConfigToFieldConfigMapper_Factory(propertyMapperProvider, resourcesProvider, jfgLogsProvider, accountProvider);
    }

    public static NetworkFieldConfigToFieldConfigMapper newInstance(NetworkPropertyToPropertyMapper propertyMapper, Resources2 resources, ErrorLogger errorLogger, AccountProvider accountProvider) {
        return new NetworkFieldConfigToFieldConfigMapper(propertyMapper, resources, errorLogger, accountProvider);
    }

    @Override
    public NetworkFieldConfigToFieldConfigMapper get() {
        // Every dependency is fetched again per get(), and a provider returning the wrong type
        // fails here with ClassCastException.
        return newInstance((NetworkPropertyToPropertyMapper) propertyMapperProvider.get(), (Resources2) resourcesProvider.get(), (ErrorLogger) jfgLogsProvider.get(), (AccountProvider) accountProvider.get());
    }
}
