package pricecontent

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.pricefilter.PriceComponents

/**
 * The restart block of `PriceComponents.PriceTextField` (R8's merged lambda, kind 10; the first
 * commit lacks it): recomposes the field with the arguments it was last called with.
 */
class FieldRecomposer(
    private val modifier: Modifier,
    private val label: String,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        PriceComponents.PriceTextField(modifier, label, value, onValueChange, composer, changed or 1)
    }
}
