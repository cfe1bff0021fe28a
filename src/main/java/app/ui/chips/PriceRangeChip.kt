package app.ui.chips

import app.ui.chips.Chip2 as Chip

import app.pricefilter.PriceRange

/**
 * Unlike CategoryChip, the id comes from the caller rather than a constant.
 */
data class PriceRangeChip(val id: String, val label: String, val priceRange: PriceRange): Chip() {
    override fun id(): String = id

    override fun label(): String = label

    /** A price range chip stands only for a set range. */
    override fun isSelected(): Boolean = true
}
