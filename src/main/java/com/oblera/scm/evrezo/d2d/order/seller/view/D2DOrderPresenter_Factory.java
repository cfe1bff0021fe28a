/*
 * Builds D2DOrderPresenter instances for Dagger from three providers: an order agent, a
 * PhoneVerifyRepository and a PhoneGateway. get takes one value from each provider and passes them
 * to newInstance, which calls the presenter constructor with the arguments in that order.
 */
package com.oblera.scm.evrezo.d2d.order.seller.view;

import com.oblera.scm.evrezo.d2d.order.seller.data.OrderAgent;
import app.phone.usecase.PhoneGateway;
import app.phone.usecase.PhoneVerifyRepository;

public final class D2DOrderPresenter_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider orderAgentProvider;

  private final javax.inject.Provider validateCodeUseCaseProvider;

  private final javax.inject.Provider requestValidationCodeUseCaseProvider;

  public D2DOrderPresenter_Factory(javax.inject.Provider orderAgentProvider,
      javax.inject.Provider validateCodeUseCaseProvider,
      javax.inject.Provider requestValidationCodeUseCaseProvider) {
    this.orderAgentProvider = orderAgentProvider;
    this.validateCodeUseCaseProvider = validateCodeUseCaseProvider;
    this.requestValidationCodeUseCaseProvider = requestValidationCodeUseCaseProvider;
  }

  @Override
  public D2DOrderPresenter get() {
    // A new presenter is built on every call. validateCodeUseCaseProvider must supply a
    // PhoneVerifyRepository and requestValidationCodeUseCaseProvider a PhoneGateway, or the casts
    // throw ClassCastException.
    return newInstance((OrderAgent) orderAgentProvider.get(), (PhoneVerifyRepository) validateCodeUseCaseProvider.get(), (PhoneGateway) requestValidationCodeUseCaseProvider.get());
  }

  public static D2DOrderPresenter_Factory create(javax.inject.Provider orderAgentProvider,
      javax.inject.Provider validateCodeUseCaseProvider,
      javax.inject.Provider requestValidationCodeUseCaseProvider) {
    return new D2DOrderPresenter_Factory(orderAgentProvider, validateCodeUseCaseProvider, requestValidationCodeUseCaseProvider);
  }

  /**
   * Can be called directly when the three dependencies are already at hand, without going through
   * providers.
   */
  public static D2DOrderPresenter newInstance(OrderAgent orderAgent,
      PhoneVerifyRepository validateCodeUseCase,
      PhoneGateway requestValidationCodeUseCase) {
    return new D2DOrderPresenter(orderAgent, validateCodeUseCase, requestValidationCodeUseCase);
  }
}
