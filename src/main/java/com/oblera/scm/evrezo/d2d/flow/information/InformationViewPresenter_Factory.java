/*
 * Supplies InformationViewPresenter instances from three providers: a DeclarationRequiredFunction,
 * an AccountProvider and a SchedulerProvider. Both create overloads reach the same constructor;
 * the raw javax.inject one first wraps each provider with Providers.asDaggerProvider. get then
 * pulls one value from each provider per call and passes them to newInstance.
 */
package com.oblera.scm.evrezo.d2d.flow.information;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.dac72.DeclarationRequiredFunction;

import scheduling.SchedulerProvider;

import dagger.internal.Providers;

import app.account4.AccountProvider;

public final class InformationViewPresenter_Factory implements Factory {
    private final Provider accountProvider;
    private final Provider declarationRequiredUseCaseProvider;
    private final Provider schedulersProvider;

    /**
     * Arguments follow the presenter constructor's order: the declaration function first, then the
     * account, then the schedulers, even though the fields are declared in another order.
     */
    public InformationViewPresenter_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.declarationRequiredUseCaseProvider = provider;
        this.accountProvider = provider2;
        this.schedulersProvider = provider3;
    }

    public static InformationViewPresenter_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new InformationViewPresenter_Factory(provider, provider2, provider3);
    }

    public static InformationViewPresenter_Factory create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2, javax.inject.Provider rawProvider3) {
        return new InformationViewPresenter_Factory(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2), Providers.asDaggerProvider(rawProvider3));
    }

    public static InformationViewPresenter newInstance(DeclarationRequiredFunction declarationRequiredUseCase, AccountProvider account, SchedulerProvider schedulers) {
        return new InformationViewPresenter(declarationRequiredUseCase, account, schedulers);
    }

    @Override
    public InformationViewPresenter get() {
        // Each call builds a new presenter; whether its dependencies are shared depends on the
        // providers passed in.
        return newInstance((DeclarationRequiredFunction) this.declarationRequiredUseCaseProvider.get(), (AccountProvider) this.accountProvider.get(), (SchedulerProvider) this.schedulersProvider.get());
    }
}
