/*
 * Assembles NetworkDraftAdGatewayImpl from four collaborators: the ApiDraftAd service, a
 * NetworkDraftAdToDraftAdMapper, a DraftAdParametersToNetworkDraftAdParameters mapper and a
 * DraftAdErrorResponseConverter. create stores a provider for each, get() resolves all four and
 * passes them to newInstance, and newInstance calls the gateway constructor directly. Nothing is
 * cached here, so every get() yields a separate gateway built from freshly fetched dependencies.
 */
package com.oblera.scm.evrezo.network.insertad.gateway;

import com.oblera.scm.evrezo.network.api.ApiDraftAd;
import com.oblera.scm.evrezo.network.insertad.gateway.errorconverter.DraftAdErrorResponseConverter;
import com.oblera.scm.evrezo.network.insertad.model.mapper.DraftAdParametersToNetworkDraftAdParameters;
import com.oblera.scm.evrezo.network.insertad.model.mapper.NetworkDraftAdToDraftAdMapper;

import dagger.internal.Provider;

public final class NetworkDraftAdGatewayImpl_Factory implements Provider<NetworkDraftAdGatewayImpl> {
    private final Provider<ApiDraftAd> apiDraftAdProvider;

    private final Provider<NetworkDraftAdToDraftAdMapper> mapperProvider;

    private final Provider<DraftAdParametersToNetworkDraftAdParameters> draftAdParameterMapperProvider;

    private final Provider<DraftAdErrorResponseConverter> draftAdErrorResponseConverterProvider;

    /**
     * mapperProvider holds the NetworkDraftAdToDraftAdMapper, while draftAdParameterMapperProvider
     * holds the parameter mapper. The parameter lists here and in create, newInstance and get must
     * all keep the gateway constructor's order.
     */
    private NetworkDraftAdGatewayImpl_Factory(Provider<ApiDraftAd> apiDraftAdProvider,
            Provider<NetworkDraftAdToDraftAdMapper> mapperProvider,
            Provider<DraftAdParametersToNetworkDraftAdParameters> draftAdParameterMapperProvider,
            Provider<DraftAdErrorResponseConverter> draftAdErrorResponseConverterProvider) {
        this.apiDraftAdProvider = apiDraftAdProvider;
        this.mapperProvider = mapperProvider;
        this.draftAdParameterMapperProvider = draftAdParameterMapperProvider;
        this.draftAdErrorResponseConverterProvider = draftAdErrorResponseConverterProvider;
    }

    public static NetworkDraftAdGatewayImpl_Factory create(Provider<ApiDraftAd> apiDraftAdProvider,
            Provider<NetworkDraftAdToDraftAdMapper> mapperProvider,
            Provider<DraftAdParametersToNetworkDraftAdParameters> draftAdParameterMapperProvider,
            Provider<DraftAdErrorResponseConverter> draftAdErrorResponseConverterProvider) {
        return new NetworkDraftAdGatewayImpl_Factory(apiDraftAdProvider, mapperProvider, draftAdParameterMapperProvider, draftAdErrorResponseConverterProvider);
    }

    public static NetworkDraftAdGatewayImpl newInstance(ApiDraftAd apiDraftAd,
            NetworkDraftAdToDraftAdMapper mapper,
            DraftAdParametersToNetworkDraftAdParameters draftAdParameterMapper,
            DraftAdErrorResponseConverter draftAdErrorResponseConverter) {
        // Arguments are positional; the two mapper types differ, so the compiler rejects a swap
        // between them, but any change to the gateway constructor must be mirrored here and in
        // get.
        return new NetworkDraftAdGatewayImpl(apiDraftAd, mapper, draftAdParameterMapper, draftAdErrorResponseConverter);
    }

    @Override
    public NetworkDraftAdGatewayImpl get() {
        return newInstance(apiDraftAdProvider.get(), mapperProvider.get(), draftAdParameterMapperProvider.get(), draftAdErrorResponseConverterProvider.get());
    }
}
