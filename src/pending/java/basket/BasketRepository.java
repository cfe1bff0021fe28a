package basket;

import coroutines.ResultCallback;

import basket2.BasketItem;

/**
 * Every call reports its result through the ResultCallback it is given.
 */
public interface BasketRepository {

	Object insertBasketItem(long basketId,
							BasketItem basketItem,
							ResultCallback continuation
	);

	Object clearBasket(ResultCallback continuation
	);

	Object getBasket(
			ResultCallback continuation);
}
