/*
 * Coroutine-based contract for listing shops, fetching highlights for a listing with a retry
 * limit, and renewing a shop's status. Each method takes a Continuation and returns Object.
 */
package app.shop;

import kotlin.coroutines.Continuation;

import app.shops2.GetShopsRequest;

public interface ShopRepository {

    Object getShops(GetShopsRequest request, Continuation continuation);

    Object getHighlights(String listId, int maxRetries, Continuation continuation);

    Object renewShopStatus(String adId, String startDate, String endDate, String productId, String quantity, String token, Continuation continuation);
}
