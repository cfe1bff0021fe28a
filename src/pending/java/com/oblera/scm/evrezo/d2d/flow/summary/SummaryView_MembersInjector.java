package com.oblera.scm.evrezo.d2d.flow.summary;

import Jh.u_2;

import Kh.a_2;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import om.K_2;

/**
 * Assigns the view's picasso and termsAndConsentProvider fields directly. Those fields must
 * therefore stay non-private.
 */
public final class SummaryView_MembersInjector implements a_2 {
    private final c_2 picassoProvider;
    private final c_2 termsAndConsentProvider;

    public SummaryView_MembersInjector(c_2 picassoProvider, c_2 termsAndConsentProvider) {
        this.picassoProvider = picassoProvider;
        this.termsAndConsentProvider = termsAndConsentProvider;
    }

    public static a_2 create(c_2 picassoProvider, c_2 termsAndConsentProvider) {
        return new SummaryView_MembersInjector(picassoProvider, termsAndConsentProvider);
    }

    public static a_2 create(Ul.a_2 picassoProvider, Ul.a_2 termsAndConsentProvider) {
        return new SummaryView_MembersInjector(K_2.o(picassoProvider), K_2.o(termsAndConsentProvider));
    }

    public static void injectPicasso(SummaryView summaryView, u_2 picasso) {
        summaryView.picasso = picasso;
    }

    public static void injectTermsAndConsentProvider(SummaryView summaryView, TermsAndConsentProvider termsAndConsentProvider) {
        summaryView.termsAndConsentProvider = termsAndConsentProvider;
    }

    /**
     * Untyped entry point. Anything other than a SummaryView throws ClassCastException.
     */
    public void injectMembers(Object object) {
        injectMembers((SummaryView) object);
    }

    /**
     * Each call queries both providers again, so every view receives the instances they hand out
     * at that moment. Picasso is set first.
     */
    public void injectMembers(SummaryView summaryView) {
        SummaryView_MembersInjector.injectPicasso(summaryView, (u_2) this.picassoProvider.get());
        SummaryView_MembersInjector.injectTermsAndConsentProvider(summaryView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
