/*
 * Fills the four injected fields of an AddressView: the presenter, Picasso, the account provider
 * and the terms-and-consent provider. The constructor stores one provider per field. injectMembers
 * pulls a value from each provider and hands it to the matching static inject method, which writes
 * the field directly. The public static setters can also set one field at a time without a
 * provider.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses;

import dagger.MembersInjector;

import com.squareup.picasso.Picasso;

import dagger.internal.Provider;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import dagger.internal.Providers;

import app.account4.AccountProvider;

public final class AddressView_MembersInjector implements MembersInjector {
    private final Provider accountProvider;
    private final Provider picassoProvider;
    private final Provider presenterProvider;
    private final Provider termsAndConsentProvider;

    /**
     * Argument order matters: the first provider feeds the presenter, then Picasso, then the
     * account, then terms-and-consent. Swapped providers are only caught by the casts in
     * injectMembers, at run time.
     */
    public AddressView_MembersInjector(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.presenterProvider = provider;
        this.picassoProvider = provider2;
        this.accountProvider = provider3;
        this.termsAndConsentProvider = provider4;
    }

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new AddressView_MembersInjector(provider, provider2, provider3, provider4);
    }

    public static MembersInjector create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2, javax.inject.Provider rawProvider3, javax.inject.Provider rawProvider4) {
        return new AddressView_MembersInjector(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2), Providers.asDaggerProvider(rawProvider3), Providers.asDaggerProvider(rawProvider4));
    }

    /**
     * Stores an AccountProvider in the field named accountProvider.
     */
    public static void injectAccountProvider(AddressView addressView, AccountProvider account) {
        // Writes straight to the field, so AddressView must keep accountProvider visible within
        // this package.
        addressView.accountProvider = account;
    }

    public static void injectPicasso(AddressView addressView, Picasso picasso) {
        addressView.picasso = picasso;
    }

    public static void injectPresenter(AddressView addressView, AddressesPresenter addressesPresenter) {
        addressView.presenter = addressesPresenter;
    }

    public static void injectTermsAndConsentProvider(AddressView addressView, TermsAndConsentProvider termsAndConsentProvider) {
        addressView.termsAndConsentProvider = termsAndConsentProvider;
    }

    /**
     * Untyped bridge for the MembersInjector interface; a non-AddressView argument fails with
     * ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((AddressView) o);
    }

    public void injectMembers(AddressView addressView) {
        // Fields are set in this fixed order, presenter first. Every provider is queried on each
        // call, so injecting a view again can assign new instances.
        injectPresenter(addressView, (AddressesPresenter) this.presenterProvider.get());
        injectPicasso(addressView, (Picasso) this.picassoProvider.get());
        injectAccountProvider(addressView, (AccountProvider) this.accountProvider.get());
        injectTermsAndConsentProvider(addressView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
