/*
 * Sets the price input's hint from the value passed in. Kind 0 reads the first category of a list
 * and shows the gross-wage hint for id 6000 or the price label otherwise. Every other kind always
 * shows the price label.
 */
package form.field

import app.category4.Category
import app.forms.fields.PriceFormView
import com.oblera.iberica.evrezo.R

class HintUpdateCallback(private val owner: PriceFieldController, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // For kind 0 the value must be a List. An empty list or a null first entry leaves
                // the hint as it was.
                val category = (value as List<Category?>).firstOrNull()
                if (category != null) {
                    // Category 6000 asks for a gross wage instead of a price
                    if (category.id == 6000) {
                        (owner.a as PriceFormView?)?.let { it.binding.priceInputLayout.hint = it.context.getString(R.string.gross_wage) }
                    } else {
                        (owner.a as PriceFormView?)?.let { it.binding.priceInputLayout.hint = it.context.getString(R.string.price_label) }
                    }
                }
            }
            else -> (owner.a as PriceFormView?)?.let { it.binding.priceInputLayout.hint = it.context.getString(R.string.price_label) }
        }
    }
}
