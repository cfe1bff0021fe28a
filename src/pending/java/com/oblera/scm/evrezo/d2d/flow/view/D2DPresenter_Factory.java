package com.oblera.scm.evrezo.d2d.flow.view;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesAgent;
import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository;

import category.GetCategoryTreeUseCase;

import om.K_2;

/**
 * Builds a D2DPresenter from five providers. All of them are resolved again on every get, and
 * nothing is cached.
 */
public final class D2DPresenter_Factory implements c_2 {
    private final c_2 d2DAgentProvider;
    private final c_2 dataRepositoryProvider;
    private final c_2 deliveryBoxesAgentProvider;
    private final c_2 flowTypeProvider;
    private final c_2 getCategoryTreeUseCaseProvider;

    /**
     * All five parameters share the type c_2, so passing them out of order still compiles. The
     * wrong object then reaches a cast in get and throws ClassCastException there.
     */
    public D2DPresenter_Factory(c_2 dataRepositoryProvider, c_2 d2DAgentProvider, c_2 flowTypeProvider, c_2 getCategoryTreeUseCaseProvider, c_2 deliveryBoxesAgentProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.d2DAgentProvider = d2DAgentProvider;
        this.flowTypeProvider = flowTypeProvider;
        this.getCategoryTreeUseCaseProvider = getCategoryTreeUseCaseProvider;
        this.deliveryBoxesAgentProvider = deliveryBoxesAgentProvider;
    }

    public static D2DPresenter_Factory create(c_2 dataRepositoryProvider, c_2 d2DAgentProvider, c_2 flowTypeProvider, c_2 getCategoryTreeUseCaseProvider, c_2 deliveryBoxesAgentProvider) {
        return new D2DPresenter_Factory(dataRepositoryProvider, d2DAgentProvider, flowTypeProvider, getCategoryTreeUseCaseProvider, deliveryBoxesAgentProvider);
    }

    /**
     * Each a_2 provider is passed through K_2.o, so the fields hold the same c_2 type as with the
     * other overload.
     */
    public static D2DPresenter_Factory create(Ul.a_2 dataRepositoryProvider, Ul.a_2 d2DAgentProvider, Ul.a_2 flowTypeProvider, Ul.a_2 getCategoryTreeUseCaseProvider, Ul.a_2 deliveryBoxesAgentProvider) {
        return new D2DPresenter_Factory(K_2.o(dataRepositoryProvider), K_2.o(d2DAgentProvider), K_2.o(flowTypeProvider), K_2.o(getCategoryTreeUseCaseProvider), K_2.o(deliveryBoxesAgentProvider));
    }

    public static D2DPresenter newInstance(DataRepository dataRepository, D2DAgent d2DAgent, D2DFlowType d2DFlowType, GetCategoryTreeUseCase getCategoryTreeUseCase, DeliveryBoxesAgent deliveryBoxesAgent) {
        return new D2DPresenter(dataRepository, d2DAgent, d2DFlowType, getCategoryTreeUseCase, deliveryBoxesAgent);
    }

    @Override
    public D2DPresenter get() {
        // Providers are read in the D2DPresenter constructor's parameter order. If any get throws,
        // no presenter is created.
        return D2DPresenter_Factory.newInstance((DataRepository) this.dataRepositoryProvider.get(), (D2DAgent) this.d2DAgentProvider.get(), (D2DFlowType) this.flowTypeProvider.get(), (GetCategoryTreeUseCase) this.getCategoryTreeUseCaseProvider.get(), (DeliveryBoxesAgent) this.deliveryBoxesAgentProvider.get());
    }
}
