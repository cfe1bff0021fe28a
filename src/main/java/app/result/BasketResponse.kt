package app.result

/**
 * The outcome of a call on the signed-in user's basket of paid features: loading it, clearing it
 * or adding an item. The callers name the same outcome as [ResultState], [ClearBasketResult] and
 * [InsertBasketItemResult].
 */
sealed class BasketResponse

typealias ResultState = BasketResponse

typealias ClearBasketResult = BasketResponse

typealias InsertBasketItemResult = BasketResponse

/** The basket holds no items. */
object BasketEmpty : BasketResponse()

typealias EmptyBasket = BasketEmpty

/** The basket could not be had; [errorMessage] is the service's message, if it gave one. */
data class BasketFailure(val errorMessage: String?) : BasketResponse() {
    val message: String? get() = errorMessage
}

typealias BasketError = BasketFailure

/** The basket was cleared. */
object ClearBasketSuccess : BasketResponse()

typealias BasketCleared = ClearBasketSuccess

/** The item was added to the basket. */
object InsertBasketItemSuccess : BasketResponse()

/** The item could not be added; [errorMessage] is the service's message, if it gave one. */
data class InsertBasketItemFailure(val errorMessage: String?) : BasketResponse()
typealias BasketLoaded = BasketSuccess

/** The local basket took the item (`SubscriptionRegistry.addSubscriber`). */
typealias Subscribed = InsertBasketItemSuccess

/** The local basket already holds an item of that feature type for the ad; nothing changed. */
object AlreadySubscribed : BasketResponse()
