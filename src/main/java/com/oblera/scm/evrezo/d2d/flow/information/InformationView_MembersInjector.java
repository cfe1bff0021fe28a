/*
 * Fills the two injected fields of an InformationView: its presenter and its terms-and-consent
 * provider. injectMembers fetches a value from each provider and hands it to the matching static
 * inject method, which assigns the field directly. Those static methods can also be called alone
 * to set one field.
 */
package com.oblera.scm.evrezo.d2d.flow.information;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import dagger.internal.Providers;

public final class InformationView_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    private final Provider termsAndConsentProvider;

    public InformationView_MembersInjector(Provider provider, Provider provider2) {
        this.presenterProvider = provider;
        this.termsAndConsentProvider = provider2;
    }

    public static MembersInjector create(Provider provider, Provider provider2) {
        return new InformationView_MembersInjector(provider, provider2);
    }

    public static MembersInjector create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2) {
        return new InformationView_MembersInjector(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2));
    }

    public static void injectPresenter(InformationView informationView, InformationViewPresenter informationViewPresenter) {
        informationView.presenter = informationViewPresenter;
    }

    public static void injectTermsAndConsentProvider(InformationView informationView, TermsAndConsentProvider termsAndConsentProvider) {
        informationView.termsAndConsentProvider = termsAndConsentProvider;
    }

    /**
     * Entry point for callers holding the untyped MembersInjector; anything other than an
     * InformationView fails the cast.
     */
    public void injectMembers(Object o) {
        injectMembers((InformationView) o);
    }

    public void injectMembers(InformationView informationView) {
        // The presenter is set before the terms-and-consent provider, and both providers are asked
        // again on every call.
        injectPresenter(informationView, (InformationViewPresenter) this.presenterProvider.get());
        injectTermsAndConsentProvider(informationView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
