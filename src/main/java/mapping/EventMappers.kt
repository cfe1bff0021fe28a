package mapping

import app.ads3.Ad
import app.analytics.item.FirebaseItem

/** What EventTracker turns ads and searches into: Firebase items and the search parameters it sends. */
class EventMappers(val ecommerceMapper: EcommerceMapper, val trackerMapper: TrackerMapper)

class EcommerceMapper(val productDetailsMapper: ProductDetailsMapper, val productListMapper: Lazy<ProductListMapper>)

class ProductDetailsMapper(val itemMapper: ItemMapper)

/** The search parameters that are not sent one by one (paging and sorting). */
class TrackerMapper(val ignoredSearchParameters: Lazy<List<String>>)

/**
 * An ad as one Firebase item, with the seller and delivery words EventTracker uses for its own
 * events ("üzleti"/"magánszemély", "igen"/"nem").
 */
class ItemMapper {
    fun map(ad: Ad): FirebaseItem {
        val seller = if (ad.companyAd) "üzleti" else "magánszemély"
        return FirebaseItem(
            index = ad.index?.toLong(),
            itemName = ad.subject,
            itemListName = ad.itemListName,
            price = ad.price.amount.toLong(),
            affiliation = if (ad.companyAd) ad.companyName.orEmpty() else seller,
            itemBrand = seller,
            itemCategory = ad.categoryTree.getOrNull(0)?.name ?: ad.category.name,
            itemCategory2 = ad.categoryTree.getOrNull(1)?.name.orEmpty(),
            itemCategory3 = ad.categoryTree.getOrNull(2)?.name.orEmpty(),
            itemId = (ad.listId ?: ad.adId).toString(),
            itemVariant = ad.type.toString(),
            adPlacementDate = ad.listTime,
            adPlacementLocation = ad.region.name,
            adImages = ad.images.size.toLong(),
            adHighlight = if (ad.paidPosition) "igen" else "nem",
            adDelivery = if (ad.boxProvider != null) "igen" else "nem",
        )
    }
}

/** An ad of a list as one Firebase item, with its place and the list's name. */
class ProductListMapper(private val itemMapper: ItemMapper) {
    fun map(ad: Ad, position: Int, listName: String?): FirebaseItem =
        itemMapper.map(ad).copy(index = position.toLong(), itemListName = listName)
}
