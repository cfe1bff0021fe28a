package restart

import androidx.compose.runtime.Composer
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange

/**
 * The restart block of `PriceComponents.PriceRangeSection` (R8's merged lambda, kind 13; the first
 * commit lacks it): recomposes the section with the arguments it was last called with.
 */
class RangeSectionRestart(
    private val range: PriceRange,
    private val onRangeChange: (PriceRange) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PriceComponents.PriceRangeSection(range, onRangeChange, composer, changed or 1)
    }
}
