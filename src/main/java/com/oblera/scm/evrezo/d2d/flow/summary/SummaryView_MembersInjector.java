/*
 * Dagger members injector that sets the picasso and termsAndConsentProvider fields of an existing
 * SummaryView. injectMembers takes one value from each stored provider, Picasso first, and assigns
 * it through the static helpers, which other Dagger code can also call on their own. The
 * javax.inject overload of create adapts both providers to Dagger's type, so the fields always
 * hold one kind of provider.
 */
package com.oblera.scm.evrezo.d2d.flow.summary;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import dagger.internal.Providers;

public final class SummaryView_MembersInjector implements MembersInjector {
    private final Provider picassoProvider;
    private final Provider termsAndConsentProvider;

    public SummaryView_MembersInjector(Provider picassoProvider, Provider termsAndConsentProvider) {
        this.picassoProvider = picassoProvider;
        this.termsAndConsentProvider = termsAndConsentProvider;
    }

    public static MembersInjector create(Provider picassoProvider, Provider termsAndConsentProvider) {
        return new SummaryView_MembersInjector(picassoProvider, termsAndConsentProvider);
    }

    public static MembersInjector create(javax.inject.Provider picassoProvider, javax.inject.Provider termsAndConsentProvider) {
        return new SummaryView_MembersInjector(Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(termsAndConsentProvider));
    }

    public static void injectPicasso(SummaryView summaryView, Picasso picasso) {
        summaryView.picasso = picasso;
    }

    public static void injectTermsAndConsentProvider(SummaryView summaryView, TermsAndConsentProvider termsAndConsentProvider) {
        summaryView.termsAndConsentProvider = termsAndConsentProvider;
    }

    public void injectMembers(Object object) {
        injectMembers((SummaryView) object);
    }

    public void injectMembers(SummaryView summaryView) {
        // Each call asks the provider anew, so whether views share one Picasso instance depends on
        // that provider's scope. A provider of the wrong type fails in these casts.
        SummaryView_MembersInjector.injectPicasso(summaryView, (Picasso) this.picassoProvider.get());
        SummaryView_MembersInjector.injectTermsAndConsentProvider(summaryView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
