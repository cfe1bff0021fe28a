package com.oblera.scm.evrezo.d2d.flow.addresses;

import Sh.c_2;

import validation.RequestValidationCodeUseCase;
import validation.ValidateCodeUseCase;

import om.K_2;

public final class AddressesPresenter_Factory implements c_2 {
    private final c_2 dataHandlerProvider;
    private final c_2 requestValidationCodeUseCaseProvider;
    private final c_2 validateCodeUseCaseProvider;

    /**
     * Parameter order is validate use case, request use case, handler, not the field declaration
     * order. Swapping the two use case providers would only fail at the casts in get().
     */
    public AddressesPresenter_Factory(c_2 provider, c_2 provider2, c_2 provider3) {
        this.validateCodeUseCaseProvider = provider;
        this.requestValidationCodeUseCaseProvider = provider2;
        this.dataHandlerProvider = provider3;
    }

    public static AddressesPresenter_Factory create(c_2 provider, c_2 provider2, c_2 provider3) {
        return new AddressesPresenter_Factory(provider, provider2, provider3);
    }

    public static AddressesPresenter_Factory create(Ul.a_2 rawProvider, Ul.a_2 rawProvider2, Ul.a_2 rawProvider3) {
        return new AddressesPresenter_Factory(K_2.o(rawProvider), K_2.o(rawProvider2), K_2.o(rawProvider3));
    }

    public static AddressesPresenter newInstance(ValidateCodeUseCase validateCodeUseCase, RequestValidationCodeUseCase requestValidationCodeUseCase, AddressesHandler addressesHandler) {
        return new AddressesPresenter(validateCodeUseCase, requestValidationCodeUseCase, addressesHandler);
    }

    @Override
    public AddressesPresenter get() {
        // dataHandlerProvider must yield an AddressesHandler, and a new presenter is built on
        // every call.
        return newInstance((ValidateCodeUseCase) this.validateCodeUseCaseProvider.get(), (RequestValidationCodeUseCase) this.requestValidationCodeUseCaseProvider.get(), (AddressesHandler) this.dataHandlerProvider.get());
    }
}
