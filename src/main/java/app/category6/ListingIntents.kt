package app.category6

import app.pricefilter.PriceRange

/** The listing screen's intents under the name its view model and screen give them ([FilterAction]). */
typealias ListingIntent = FilterAction

/** The save-search screen answered OK. */
object SaveSearch : FilterAction

/** The price range screen answered with a range (null when its result held none). */
data class PriceRangeSelected(val priceRange: PriceRange?) : FilterAction
