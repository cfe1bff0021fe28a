package com.oblera.scm.evrezo.d2d.flow.addresses;

import Jh.u_2;

import Sh.c_2;

import com.oblera.scm.evrezo.d2d.TermsAndConsentProvider;

import om.K_2;

import account.Account;

/**
 * Fills the fields of an already constructed AddressView. The static inject methods assign the
 * fields directly, so those fields must stay visible to this package.
 */
public final class AddressView_MembersInjector implements Kh.a_2 {
    private final c_2 accountProvider;
    private final c_2 picassoProvider;
    private final c_2 presenterProvider;
    private final c_2 termsAndConsentProvider;

    /**
     * Parameter order is presenter, picasso, account, terms, which differs from the field order.
     * Callers must follow the parameter list.
     */
    public AddressView_MembersInjector(c_2 provider, c_2 provider2, c_2 provider3, c_2 provider4) {
        this.presenterProvider = provider;
        this.picassoProvider = provider2;
        this.accountProvider = provider3;
        this.termsAndConsentProvider = provider4;
    }

    public static Kh.a_2 create(c_2 provider, c_2 provider2, c_2 provider3, c_2 provider4) {
        return new AddressView_MembersInjector(provider, provider2, provider3, provider4);
    }

    public static Kh.a_2 create(Ul.a_2 rawProvider, Ul.a_2 rawProvider2, Ul.a_2 rawProvider3, Ul.a_2 rawProvider4) {
        return new AddressView_MembersInjector(K_2.o(rawProvider), K_2.o(rawProvider2), K_2.o(rawProvider3), K_2.o(rawProvider4));
    }

    /**
     * Stores an Account in the field named accountProvider.
     */
    public static void injectAccountProvider(AddressView addressView, Account account) {
        addressView.accountProvider = account;
    }

    public static void injectPicasso(AddressView addressView, u_2 picasso) {
        addressView.picasso = picasso;
    }

    public static void injectPresenter(AddressView addressView, AddressesPresenter addressesPresenter) {
        addressView.presenter = addressesPresenter;
    }

    public static void injectTermsAndConsentProvider(AddressView addressView, TermsAndConsentProvider termsAndConsentProvider) {
        addressView.termsAndConsentProvider = termsAndConsentProvider;
    }

    /**
     * A non-AddressView argument throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((AddressView) o);
    }

    /**
     * Each provider is read exactly once per call, in this order. A second call replaces every
     * field with a newly provided value.
     */
    public void injectMembers(AddressView addressView) {
        injectPresenter(addressView, (AddressesPresenter) this.presenterProvider.get());
        injectPicasso(addressView, (u_2) this.picassoProvider.get());
        injectAccountProvider(addressView, (Account) this.accountProvider.get());
        injectTermsAndConsentProvider(addressView, (TermsAndConsentProvider) this.termsAndConsentProvider.get());
    }
}
