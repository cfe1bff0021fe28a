package checkout

/**
 * The basket step the pay presenter (`app.dispatch.BasketPaymentView`)
 * is built with. The presenter calls none of its members; it stands so the presenter can be built.
 */
class FetchBasketUseCase
