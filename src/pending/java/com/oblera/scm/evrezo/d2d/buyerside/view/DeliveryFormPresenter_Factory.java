package com.oblera.scm.evrezo.d2d.buyerside.view;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.domain.phone.usecase.RequestPhoneValidationCodeUseCase;
import com.oblera.scm.evrezo.domain.phone.usecase.ValidateCodeUseCase;

import dagger.internal.Factory;

/**
 * Builds a DeliveryFormPresenter from the code-validation use case, the code-request use case and
 * the D2DAgent. All three providers are resolved again on every get().
 */
public final class DeliveryFormPresenter_Factory implements Factory<DeliveryFormPresenter> {
  private final javax.inject.Provider<ValidateCodeUseCase> validateCodeUseCaseProvider;

  private final javax.inject.Provider<RequestPhoneValidationCodeUseCase> requestValidationCodeUseCaseProvider;

  private final javax.inject.Provider<D2DAgent> d2DAgentProvider;

  public DeliveryFormPresenter_Factory(
      javax.inject.Provider<ValidateCodeUseCase> validateCodeUseCaseProvider,
      javax.inject.Provider<RequestPhoneValidationCodeUseCase> requestValidationCodeUseCaseProvider,
      javax.inject.Provider<D2DAgent> d2DAgentProvider) {
    this.validateCodeUseCaseProvider = validateCodeUseCaseProvider;
    this.requestValidationCodeUseCaseProvider = requestValidationCodeUseCaseProvider;
    this.d2DAgentProvider = d2DAgentProvider;
  }

  @Override
  public DeliveryFormPresenter get() {
    // The providers are resolved left to right, so their dependencies are created in that order.
    return newInstance(validateCodeUseCaseProvider.get(), requestValidationCodeUseCaseProvider.get(), d2DAgentProvider.get());
  }

  public static DeliveryFormPresenter_Factory create(
      javax.inject.Provider<ValidateCodeUseCase> validateCodeUseCaseProvider,
      javax.inject.Provider<RequestPhoneValidationCodeUseCase> requestValidationCodeUseCaseProvider,
      javax.inject.Provider<D2DAgent> d2DAgentProvider) {
    return new DeliveryFormPresenter_Factory(validateCodeUseCaseProvider, requestValidationCodeUseCaseProvider, d2DAgentProvider);
  }

  /**
   * The arguments follow the DeliveryFormPresenter constructor: validate, request, agent. The two
   * use cases have different types, so swapping them would not compile.
   */
  public static DeliveryFormPresenter newInstance(ValidateCodeUseCase validateCodeUseCase,
      RequestPhoneValidationCodeUseCase requestValidationCodeUseCase, D2DAgent d2DAgent) {
    return new DeliveryFormPresenter(validateCodeUseCase, requestValidationCodeUseCase, d2DAgent);
  }
}
