package checkout

/**
 * Missing from the first commit: the checkout step the pay presenter (`app.dispatch.BasketPaymentView`)
 * is built with. The presenter calls none of its members; it stands so the presenter can be built.
 */
class CheckoutUseCase
