package com.oblera.scm.evrezo.d2d.flow.information;

import Kh.a_2;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import om.K_2;

/**
 * Writes directly into InformationView's fields, so those fields must remain visible to this
 * package.
 */
public final class InformationView_MembersInjector implements a_2 {
    private final c_2 presenterProvider;
    private final c_2 termsAndConsentProvider;

    public InformationView_MembersInjector(c_2 provider, c_2 provider2) {
        this.presenterProvider = provider;
        this.termsAndConsentProvider = provider2;
    }

    public static a_2 create(c_2 provider, c_2 provider2) {
        return new InformationView_MembersInjector(provider, provider2);
    }

    public static a_2 create(Ul.a_2 rawProvider, Ul.a_2 rawProvider2) {
        return new InformationView_MembersInjector(K_2.o(rawProvider), K_2.o(rawProvider2));
    }

    public static void injectPresenter(InformationView informationView, InformationViewPresenter informationViewPresenter) {
        informationView.presenter = informationViewPresenter;
    }

    public static void injectTermsAndConsentProvider(InformationView informationView, TermsAndConsentProvider termsAndConsentProvider) {
        informationView.termsAndConsentProvider = termsAndConsentProvider;
    }

    /**
     * Passing anything other than an InformationView throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((InformationView) o);
    }

    /**
     * Presenter is assigned before terms, and each provider is read once per call.
     */
    public void injectMembers(InformationView informationView) {
        injectPresenter(informationView, (InformationViewPresenter) this.presenterProvider.get());
        injectTermsAndConsentProvider(informationView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
