package states

import androidx.compose.runtime.MutableState
import app.pricefilter.PriceRange

/**
 * The price sheet's derived "changed" flag (kind 22): true while the
 * minimum or maximum being edited differs from the range the sheet was opened with.
 */
class RangeChangedCalculation(
    private val range: PriceRange,
    private val minValue: MutableState<*>,
    private val maxValue: MutableState<*>,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = minValue.value != range.min || maxValue.value != range.max
}
