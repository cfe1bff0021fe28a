package sheets

import androidx.compose.runtime.Composer
import app.pricefilter.PriceComponents
import app.pricefilter.PriceRange

/**
 * The restart block of `PriceComponents.PriceRangeRow`: recomposes the
 * row with the arguments it was last called with, the resolved callbacks and the defaults bits.
 */
class SheetRestart(
    private val range: PriceRange,
    private val onDismiss: () -> Unit,
    private val apply: ((PriceRange) -> Unit)?,
    private val reset: (() -> Unit)?,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PriceComponents.PriceRangeRow(range, onDismiss, apply, reset, composer, changed or 1, defaults)
    }
}
