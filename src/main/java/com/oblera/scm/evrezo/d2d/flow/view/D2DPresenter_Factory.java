/*
 * Dagger factory that builds a new D2DPresenter each time get is called, from five collaborators:
 * a DataRepository, a D2DAgent, a D2DFlowType, a CategoryPathCollector and a DeliveryBoxesAgent.
 * get pulls one value from each stored provider in constructor order, casts it and passes it to
 * newInstance. newInstance just calls the presenter constructor and can serve callers that already
 * hold the values. Both create overloads keep the same parameter order, and the javax.inject one
 * adapts each provider with Providers.asDaggerProvider.
 */
package com.oblera.scm.evrezo.d2d.flow.view;

import dagger.internal.Provider;

import dagger.internal.Factory;

import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;

import app.category5.CategoryPathCollector;

import dagger.internal.Providers;

public final class D2DPresenter_Factory implements Factory {
    private final Provider d2DAgentProvider;
    private final Provider dataRepositoryProvider;
    private final Provider deliveryBoxesAgentProvider;
    /**
     * Supplies the D2DFlowType that the presenter receives; which flow that is depends on the
     * binding behind this provider.
     */
    private final Provider flowTypeProvider;
    private final Provider getCategoryTreeUseCaseProvider;

    /**
     * All five parameters share the type Provider, so passing them out of order still compiles. The
     * wrong object then reaches a cast in get and throws ClassCastException there.
     */
    public D2DPresenter_Factory(Provider dataRepositoryProvider, Provider d2DAgentProvider, Provider flowTypeProvider, Provider getCategoryTreeUseCaseProvider, Provider deliveryBoxesAgentProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.d2DAgentProvider = d2DAgentProvider;
        this.flowTypeProvider = flowTypeProvider;
        this.getCategoryTreeUseCaseProvider = getCategoryTreeUseCaseProvider;
        this.deliveryBoxesAgentProvider = deliveryBoxesAgentProvider;
    }

    /**
     * Forwards all five providers in the constructor's order, from the data repository first to
     * the delivery boxes agent last.
     */
    public static D2DPresenter_Factory create(Provider dataRepositoryProvider, Provider d2DAgentProvider, Provider flowTypeProvider, Provider getCategoryTreeUseCaseProvider, Provider deliveryBoxesAgentProvider) {
        return new D2DPresenter_Factory(dataRepositoryProvider, d2DAgentProvider, flowTypeProvider, getCategoryTreeUseCaseProvider, deliveryBoxesAgentProvider);
    }

    /**
     * Each a_2 provider is passed through K_2.o, so the fields hold the same Provider type as with the
     * other overload.
     */
    public static D2DPresenter_Factory create(javax.inject.Provider dataRepositoryProvider, javax.inject.Provider d2DAgentProvider, javax.inject.Provider flowTypeProvider, javax.inject.Provider getCategoryTreeUseCaseProvider, javax.inject.Provider deliveryBoxesAgentProvider) {
        return new D2DPresenter_Factory(Providers.asDaggerProvider(dataRepositoryProvider), Providers.asDaggerProvider(d2DAgentProvider), Providers.asDaggerProvider(flowTypeProvider), Providers.asDaggerProvider(getCategoryTreeUseCaseProvider), Providers.asDaggerProvider(deliveryBoxesAgentProvider));
    }

    public static D2DPresenter newInstance(DataRepository dataRepository, D2DAgent d2DAgent, D2DFlowType d2DFlowType, CategoryPathCollector getCategoryTreeUseCase, DeliveryBoxesAgent deliveryBoxesAgent) {
        return new D2DPresenter(dataRepository, d2DAgent, d2DFlowType, getCategoryTreeUseCase, deliveryBoxesAgent);
    }

    @Override
    public D2DPresenter get() {
        // The providers are called left to right, so a failure in an earlier one means the later
        // ones are never asked. No presenter is kept, so each get yields a separate one.
        return D2DPresenter_Factory.newInstance((DataRepository) this.dataRepositoryProvider.get(), (D2DAgent) this.d2DAgentProvider.get(), (D2DFlowType) this.flowTypeProvider.get(), (CategoryPathCollector) this.getCategoryTreeUseCaseProvider.get(), (DeliveryBoxesAgent) this.deliveryBoxesAgentProvider.get());
    }
}
