package com.oblera.scm.evrezo.d2d.flow.information;

import Sh.c_2;

import Ul.a_2;

import declaration.DeclarationRequiredUseCase;

import scheduling.Schedulers;

import om.K_2;

import account.Account;

/**
 * Each get() creates a new presenter from the current provider values.
 */
public final class InformationViewPresenter_Factory implements c_2 {
    private final c_2 accountProvider;
    private final c_2 declarationRequiredUseCaseProvider;
    private final c_2 schedulersProvider;

    /**
     * Parameter order is declaration use case, account, schedulers, which differs from the field
     * order. Callers must match the parameter list.
     */
    public InformationViewPresenter_Factory(c_2 provider, c_2 provider2, c_2 provider3) {
        this.declarationRequiredUseCaseProvider = provider;
        this.accountProvider = provider2;
        this.schedulersProvider = provider3;
    }

    public static InformationViewPresenter_Factory create(c_2 provider, c_2 provider2, c_2 provider3) {
        return new InformationViewPresenter_Factory(provider, provider2, provider3);
    }

    public static InformationViewPresenter_Factory create(a_2 rawProvider, a_2 rawProvider2, a_2 rawProvider3) {
        return new InformationViewPresenter_Factory(K_2.o(rawProvider), K_2.o(rawProvider2), K_2.o(rawProvider3));
    }

    public static InformationViewPresenter newInstance(DeclarationRequiredUseCase declarationRequiredUseCase, Account account, Schedulers schedulers) {
        return new InformationViewPresenter(declarationRequiredUseCase, account, schedulers);
    }

    @Override
    public InformationViewPresenter get() {
        return newInstance((DeclarationRequiredUseCase) this.declarationRequiredUseCaseProvider.get(), (Account) this.accountProvider.get(), (Schedulers) this.schedulersProvider.get());
    }
}
