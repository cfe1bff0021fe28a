/*
 * UI event asking to open the price range screen with a range.
 */
package app.category6

import app.pricefilter.PriceRange

data class NavigateToPriceRange(
    val priceRange: PriceRange
) : UiEvent
