package com.oblera.scm.evrezo.network.messaging.gateway;

import android.content.Context;

import app.config2.MockServerDetector;

import app.forms.ErrorLogger;

import com.oblera.scm.evrezo.network.api.ApiMessaging;
import com.oblera.scm.evrezo.network.api.ApiStream;
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkMessageToMessageMapper;
import com.oblera.scm.evrezo.network.messaging.model.mapper.NetworkUnreadMessageCountToIntMapper;

import dagger.internal.Provider;

/**
 * Fields are listed by name, but the constructor, create() and newInstance() take dependencies in
 * NetworkMessagingGatewayImpl's parameter order. Keep all three in step with that constructor.
 */
public final class NetworkMessagingGatewayImpl_Factory implements Provider {
    private final Provider<ApiMessaging> apiMessagingProvider;
    private final Provider<ApiStream> apiStreamProvider;
    private final Provider<Context> contextProvider;
    private final Provider<MockServerDetector> environmentConfigProvider;
    /**
     * jfgLogsProvider supplies the ErrorLogger and environmentConfigProvider supplies the
     * MockServerDetector. These field names do not match their types.
     */
    private final Provider<ErrorLogger> jfgLogsProvider;
    private final Provider<NetworkMessageToMessageMapper> networkMessageToMessageMapperProvider;
    private final Provider<NetworkUnreadMessageCountToIntMapper> networkUnreadMessageCountToIntMapperProvider;

    private NetworkMessagingGatewayImpl_Factory(Provider<ApiMessaging> provider, Provider<ApiStream> provider2, Provider<ErrorLogger> provider3, Provider<MockServerDetector> provider4, Provider<NetworkMessageToMessageMapper> provider5, Provider<NetworkUnreadMessageCountToIntMapper> provider6, Provider<Context> provider7) {
        this.apiMessagingProvider = provider;
        this.apiStreamProvider = provider2;
        this.jfgLogsProvider = provider3;
        this.environmentConfigProvider = provider4;
        this.networkMessageToMessageMapperProvider = provider5;
        this.networkUnreadMessageCountToIntMapperProvider = provider6;
        this.contextProvider = provider7;
    }

    public static NetworkMessagingGatewayImpl_Factory create(Provider<ApiMessaging> provider, Provider<ApiStream> provider2, Provider<ErrorLogger> provider3, Provider<MockServerDetector> provider4, Provider<NetworkMessageToMessageMapper> provider5, Provider<NetworkUnreadMessageCountToIntMapper> provider6, Provider<Context> provider7) {
        return new NetworkMessagingGatewayImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static NetworkMessagingGatewayImpl newInstance(ApiMessaging apiMessaging, ApiStream apiStream, ErrorLogger errorLogger, MockServerDetector mockServerDetector, NetworkMessageToMessageMapper networkMessageToMessageMapper, NetworkUnreadMessageCountToIntMapper networkUnreadMessageCountToIntMapper, Context context) {
        return new NetworkMessagingGatewayImpl(apiMessaging, apiStream, errorLogger, (app.config2.ApiEndpoints) mockServerDetector, networkMessageToMessageMapper, networkUnreadMessageCountToIntMapper, context);
    }

    @Override
    public NetworkMessagingGatewayImpl get() {
        // Every call resolves all seven providers and builds a new gateway. Each parameter type is
        // distinct, so a misplaced argument fails to compile instead of wiring the wrong
        // dependency.
        return newInstance(this.apiMessagingProvider.get(), this.apiStreamProvider.get(), this.jfgLogsProvider.get(), this.environmentConfigProvider.get(), this.networkMessageToMessageMapperProvider.get(), this.networkUnreadMessageCountToIntMapperProvider.get(), this.contextProvider.get());
    }
}
