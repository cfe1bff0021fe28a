/*
 * Declares basket operations in the Kotlin coroutine convention: each method takes a Continuation
 * last and returns Object.
 */
package basket;

import kotlin.coroutines.Continuation;

import basket2.BasketItem;

public interface BasketRepository {

	Object insertBasketItem(long basketId,
							BasketItem basketItem,
							Continuation continuation
	);

	Object clearBasket(Continuation continuation
	);

	Object getBasket(
			Continuation continuation);
}
