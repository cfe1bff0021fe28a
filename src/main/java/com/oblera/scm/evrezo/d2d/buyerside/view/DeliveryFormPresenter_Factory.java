/*
 * Builds DeliveryFormPresenter objects from three providers: a PhoneVerifyRepository, a
 * PhoneGateway and a D2DAgent. get() draws one value from each provider in that order and passes
 * them to newInstance, which calls the presenter's constructor. create() and the constructor only
 * store the providers.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import app.phone.usecase.PhoneGateway;
import app.phone.usecase.PhoneVerifyRepository;

import dagger.internal.Factory;

public final class DeliveryFormPresenter_Factory implements Factory<DeliveryFormPresenter> {
  /**
   * Supplies the presenter's first constructor argument, named validateCodeUseCase there.
   */
  private final javax.inject.Provider<PhoneVerifyRepository> validateCodeUseCaseProvider;

  /**
   * Supplies the second constructor argument, named requestValidationCodeUseCase there.
   */
  private final javax.inject.Provider<PhoneGateway> requestValidationCodeUseCaseProvider;

  private final javax.inject.Provider<D2DAgent> d2DAgentProvider;

  public DeliveryFormPresenter_Factory(
      javax.inject.Provider<PhoneVerifyRepository> validateCodeUseCaseProvider,
      javax.inject.Provider<PhoneGateway> requestValidationCodeUseCaseProvider,
      javax.inject.Provider<D2DAgent> d2DAgentProvider) {
    this.validateCodeUseCaseProvider = validateCodeUseCaseProvider;
    this.requestValidationCodeUseCaseProvider = requestValidationCodeUseCaseProvider;
    this.d2DAgentProvider = d2DAgentProvider;
  }

  @Override
  public DeliveryFormPresenter get() {
    // The providers are asked on every get(), so each presenter receives whatever the providers
    // return at that moment. Argument order must match the constructor's parameter order.
    return newInstance(validateCodeUseCaseProvider.get(), requestValidationCodeUseCaseProvider.get(), d2DAgentProvider.get());
  }

  public static DeliveryFormPresenter_Factory create(
      javax.inject.Provider<PhoneVerifyRepository> validateCodeUseCaseProvider,
      javax.inject.Provider<PhoneGateway> requestValidationCodeUseCaseProvider,
      javax.inject.Provider<D2DAgent> d2DAgentProvider) {
    return new DeliveryFormPresenter_Factory(validateCodeUseCaseProvider, requestValidationCodeUseCaseProvider, d2DAgentProvider);
  }

  public static DeliveryFormPresenter newInstance(PhoneVerifyRepository validateCodeUseCase,
      PhoneGateway requestValidationCodeUseCase, D2DAgent d2DAgent) {
    return new DeliveryFormPresenter(validateCodeUseCase, requestValidationCodeUseCase, d2DAgent);
  }
}
