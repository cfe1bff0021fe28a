/*
 * Filter action carrying the price range chip the user clicked.
 */
package app.category6

import app.ui.chips.PriceRangeChip

data class PriceChipClicked(val chip: PriceRangeChip) : FilterAction
