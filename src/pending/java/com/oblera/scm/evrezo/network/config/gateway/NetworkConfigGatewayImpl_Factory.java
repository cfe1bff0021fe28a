package com.oblera.scm.evrezo.network.config.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkPropertyToSuburbMapper;
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapper;
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapperLegacy;

import app.forms.ErrorBodyConverter;

import di.InstanceFactory;

/**
 * The order of the five untyped create() arguments must match newInstance. The legacy and current
 * field-config mappers sit side by side and are different types, so swapping them compiles and
 * only fails at get().
 */
public final class NetworkConfigGatewayImpl_Factory implements InstanceFactory {
    private final InstanceFactory apiProvider;
    private final InstanceFactory configFieldMapperLegacyProvider;
    private final InstanceFactory configFieldMapperProvider;
    private final InstanceFactory suburbsMapperProvider;
    private final InstanceFactory errorResponseConverterProvider;

    private NetworkConfigGatewayImpl_Factory(InstanceFactory apiProvider, InstanceFactory configFieldMapperLegacyProvider, InstanceFactory configFieldMapperProvider, InstanceFactory suburbsMapperProvider, InstanceFactory errorResponseConverterProvider) {
        this.apiProvider = apiProvider;
        this.configFieldMapperLegacyProvider = configFieldMapperLegacyProvider;
        this.configFieldMapperProvider = configFieldMapperProvider;
        this.suburbsMapperProvider = suburbsMapperProvider;
        this.errorResponseConverterProvider = errorResponseConverterProvider;
    }

    public static NetworkConfigGatewayImpl_Factory create(InstanceFactory apiProvider, InstanceFactory configFieldMapperLegacyProvider, InstanceFactory configFieldMapperProvider, InstanceFactory suburbsMapperProvider, InstanceFactory errorResponseConverterProvider) {
        return new NetworkConfigGatewayImpl_Factory(apiProvider, configFieldMapperLegacyProvider, configFieldMapperProvider, suburbsMapperProvider, errorResponseConverterProvider);
    }

    /**
     * Both field-config mappers are passed, legacy first, and this method only forwards them in
     * constructor order.
     */
    public static NetworkConfigGatewayImpl newInstance(ApiV2 api, NetworkFieldConfigToFieldConfigMapperLegacy configFieldMapperLegacy, NetworkFieldConfigToFieldConfigMapper configFieldMapper, NetworkPropertyToSuburbMapper suburbsMapper, ErrorBodyConverter errorBodyConverter) {
        return new NetworkConfigGatewayImpl(api, configFieldMapperLegacy, configFieldMapper, suburbsMapper, errorBodyConverter);
    }

    @Override
    public NetworkConfigGatewayImpl get() {
        // Each get() asks all five providers again, left to right, and builds a new gateway. A
        // provider of the wrong type throws ClassCastException at this point.
        return newInstance((ApiV2) apiProvider.get(), (NetworkFieldConfigToFieldConfigMapperLegacy) configFieldMapperLegacyProvider.get(), (NetworkFieldConfigToFieldConfigMapper) configFieldMapperProvider.get(), (NetworkPropertyToSuburbMapper) suburbsMapperProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get());
    }
}
