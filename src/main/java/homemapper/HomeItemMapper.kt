package homemapper

import app.home.AdsItem
import app.home.BannerItem
import app.home.CheckoutPromoItem
import app.home.FavouriteAdsItem
import app.home.InsertAdItem
import app.home.JobShopsItem
import app.home.LastViewedAdsItem
import app.home.ListItem
import app.home.ShopsItem
import app.home.TilesItem
import app.home.VelleRenItem

/**
 * The home page item of a saved view type (the saved order holds each
 * item's view type, as SetHomeItemsOrderUseCase writes it). An unknown type throws, and the saved
 * order is then given up for the default one.
 */
fun toListItem(viewType: Char): ListItem = when (viewType) {
    'A' -> AdsItem(false)
    'B' -> InsertAdItem()
    'C' -> FavouriteAdsItem()
    'D' -> LastViewedAdsItem()
    'E' -> VelleRenItem()
    'F' -> TilesItem()
    'G' -> ShopsItem()
    'H' -> JobShopsItem()
    'I' -> BannerItem()
    'J' -> CheckoutPromoItem()
    else -> throw IllegalArgumentException("Unknown home item type: $viewType")
}
