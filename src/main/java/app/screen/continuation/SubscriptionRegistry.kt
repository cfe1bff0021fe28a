/*
 * Keeps one in-memory basket that maps each uid to its list of basket items, and through these
 * methods a uid holds at most one item per feature type. subscribe first removes any item of the
 * same feature type and then adds the new one, so it replaces an item rather than rejecting it.
 * addSubscriber on its own returns AlreadySubscribed when that type is already present. The basket
 * is created on the first add and dropped entirely by clearBasket.
 */
package app.screen.continuation

import app.ads3.FeatureType
import app.result.AlreadySubscribed
import app.result.BasketResponse
import app.result.Subscribed
import basket2.Basket
import basket2.BasketItem

class SubscriptionRegistry {
    var registry: Basket? = null

    suspend fun subscribe(uid: Long, basketItem: BasketItem): BasketResponse {
        // Removing the same feature type first means the isSubscriber check inside addSubscriber
        // cannot match here, so the result is Subscribed.
        removeSubscriber(uid, basketItem.featureType)
        return addSubscriber(uid, basketItem)
    }

    // The basket use cases' names for the same steps.
    suspend fun update(uid: Long, basketItem: BasketItem) = subscribe(uid, basketItem)

    fun unsubscribe(uid: Long, featureType: FeatureType) = removeSubscriber(uid, featureType)

    fun getBasket(): Basket? = registry

    fun clearBasket() {
        registry = null
    }

    fun addSubscriber(uid: Long, basketItem: BasketItem): BasketResponse {
        if (isSubscriber(uid, basketItem)) {
            return AlreadySubscribed
        }

        val current = registry
        if (current != null) {
            // Items are changed in place, so the cast needs the stored map and lists to be a
            // LinkedHashMap and ArrayLists, as the ones built below are.
            val basketItems = current.items[uid] as ArrayList<BasketItem>?
            if (basketItems != null) {
                basketItems.add(basketItem)
            } else {
                (current.items as LinkedHashMap<Long, ArrayList<BasketItem>>)[uid] = arrayListOf(basketItem)
            }
        } else {
            registry = Basket(linkedMapOf(uid to arrayListOf(basketItem)), null)
        }
        return Subscribed
    }

    fun removeSubscriber(uid: Long, featureType: FeatureType) {
        val basketItems = registry?.items?.get(uid) as ArrayList<BasketItem>?
        if (basketItems != null) {
            basketItems.removeIf {
                it.featureType == featureType
            }

            // An emptied list is removed, so that uid no longer appears in the map at all.
            if (basketItems.isEmpty()) {
                (registry?.items as LinkedHashMap<Long, *>?)?.remove(uid)
            }
        }
    }

    private fun isSubscriber(uid: Long, basketItem: BasketItem): Boolean {
        val basketItems = registry?.items?.get(uid) as ArrayList<BasketItem>?
        if (basketItems != null && basketItems.isNotEmpty()) {
            basketItems.forEach {
                if (it.featureType == basketItem.featureType) {
                    return true
                }
            }
        }
        return false
    }
}
