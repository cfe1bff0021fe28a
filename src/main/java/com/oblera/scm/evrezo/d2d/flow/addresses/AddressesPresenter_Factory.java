/*
 * Supplies AddressesPresenter instances from three providers: a PhoneVerifyRepository, a
 * PhoneGateway and an AddressesHandler. get draws one value from each and passes them to
 * newInstance, which calls the presenter's constructor; nothing is cached between calls.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.phone.usecase.PhoneGateway;
import app.phone.usecase.PhoneVerifyRepository;

import dagger.internal.Providers;

public final class AddressesPresenter_Factory implements Factory {
    private final Provider dataHandlerProvider;
    private final Provider requestValidationCodeUseCaseProvider;
    private final Provider validateCodeUseCaseProvider;

    /**
     * Field names differ from the types they hold: validateCodeUseCaseProvider yields the
     * PhoneVerifyRepository, requestValidationCodeUseCaseProvider the PhoneGateway, and
     * dataHandlerProvider the AddressesHandler, in constructor argument order.
     */
    public AddressesPresenter_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.validateCodeUseCaseProvider = provider;
        this.requestValidationCodeUseCaseProvider = provider2;
        this.dataHandlerProvider = provider3;
    }

    public static AddressesPresenter_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new AddressesPresenter_Factory(provider, provider2, provider3);
    }

    public static AddressesPresenter_Factory create(javax.inject.Provider rawProvider, javax.inject.Provider rawProvider2, javax.inject.Provider rawProvider3) {
        return new AddressesPresenter_Factory(Providers.asDaggerProvider(rawProvider), Providers.asDaggerProvider(rawProvider2), Providers.asDaggerProvider(rawProvider3));
    }

    public static AddressesPresenter newInstance(PhoneVerifyRepository validateCodeUseCase, PhoneGateway requestValidationCodeUseCase, AddressesHandler addressesHandler) {
        return new AddressesPresenter(validateCodeUseCase, requestValidationCodeUseCase, addressesHandler);
    }

    @Override
    public AddressesPresenter get() {
        // Each dependency is cast from the raw provider result, so a provider wired to the wrong
        // type fails here with ClassCastException, not at wiring time.
        return newInstance((PhoneVerifyRepository) this.validateCodeUseCaseProvider.get(), (PhoneGateway) this.requestValidationCodeUseCaseProvider.get(), (AddressesHandler) this.dataHandlerProvider.get());
    }
}
