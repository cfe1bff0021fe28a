/*
 * Builds NetworkConfigGatewayImpl objects from five providers: the ApiV2 client, a legacy and a
 * current field config mapper, a suburb mapper and an ErrorBodyConverter. create() only keeps the
 * providers, and every get() draws one value from each and passes them to newInstance(), which
 * calls the gateway constructor. All providers are untyped Factory, so their positions in create()
 * must line up with the parameter order of newInstance().
 */
package com.oblera.scm.evrezo.network.config.gateway;

import com.oblera.scm.evrezo.network.api.ApiV2;
import com.oblera.scm.evrezo.network.area.model.mapper.NetworkPropertyToSuburbMapper;
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapper;
import com.oblera.scm.evrezo.network.config.model.mapper.NetworkFieldConfigToFieldConfigMapperLegacy;

import app.forms.ErrorBodyConverter;

import dagger.internal.Factory;

public final class NetworkConfigGatewayImpl_Factory implements Factory {
    private final Factory apiProvider;
    /**
     * The legacy and current field config mappers are separate types with separate providers;
     * swapping these two arguments in create() compiles but makes the casts in get() throw a
     * ClassCastException.
     */
    private final Factory configFieldMapperLegacyProvider;
    private final Factory configFieldMapperProvider;
    private final Factory suburbsMapperProvider;
    /**
     * Although named for an error response converter, its value is cast to ErrorBodyConverter in
     * get() and passed as the errorBodyConverter argument.
     */
    private final Factory errorResponseConverterProvider;

    private NetworkConfigGatewayImpl_Factory(Factory apiProvider, Factory configFieldMapperLegacyProvider, Factory configFieldMapperProvider, Factory suburbsMapperProvider, Factory errorResponseConverterProvider) {
        this.apiProvider = apiProvider;
        this.configFieldMapperLegacyProvider = configFieldMapperLegacyProvider;
        this.configFieldMapperProvider = configFieldMapperProvider;
        this.suburbsMapperProvider = suburbsMapperProvider;
        this.errorResponseConverterProvider = errorResponseConverterProvider;
    }

    public static NetworkConfigGatewayImpl_Factory create(Factory apiProvider, Factory configFieldMapperLegacyProvider, Factory configFieldMapperProvider, Factory suburbsMapperProvider, Factory errorResponseConverterProvider) {
        return new NetworkConfigGatewayImpl_Factory(apiProvider, configFieldMapperLegacyProvider, configFieldMapperProvider, suburbsMapperProvider, errorResponseConverterProvider);
    }

    public static NetworkConfigGatewayImpl newInstance(ApiV2 api, NetworkFieldConfigToFieldConfigMapperLegacy configFieldMapperLegacy, NetworkFieldConfigToFieldConfigMapper configFieldMapper, NetworkPropertyToSuburbMapper suburbsMapper, ErrorBodyConverter errorBodyConverter) {
        return new NetworkConfigGatewayImpl(api, configFieldMapperLegacy, configFieldMapper, suburbsMapper, errorBodyConverter);
    }

    @Override
    public NetworkConfigGatewayImpl get() {
        return newInstance((ApiV2) apiProvider.get(), (NetworkFieldConfigToFieldConfigMapperLegacy) configFieldMapperLegacyProvider.get(), (NetworkFieldConfigToFieldConfigMapper) configFieldMapperProvider.get(), (NetworkPropertyToSuburbMapper) suburbsMapperProvider.get(), (ErrorBodyConverter) errorResponseConverterProvider.get());
    }
}
