package result

/** What the pay presenter's basket step got: [BasketNetworkError] sends it back to the network basket. */
sealed class BasketResult

object BasketNetworkError : BasketResult()
