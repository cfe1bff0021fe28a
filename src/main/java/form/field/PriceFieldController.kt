/*
 * Drives the price field. On each edit it shows the new text in the view, records the formatted
 * text under the price key in the shared form state, and then re-reads the validator's error for
 * that key. The validator checks that same form state, so updateField has to run before
 * refreshError for the message to match the edit. A companion extension groups the digits of a
 * numeric string with spaces.
 */
package form.field

import app.category5.CategoryPathCollector
import app.form.config.TextInputFieldConfig
import app.form2.AdFormState
import app.form2.FieldChangeEvent
import app.form2.FocusLostObserver
import app.forms.fields.PriceFormView
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
import app.ui.util.setVisibleOrGone
import com.google.android.gms.internal.ads.kx_2
import com.oblera.iberica.evrezo.R
import form.validation.FormValidator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PriceFieldController(
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val formValidator: FormValidator,
    val adTypeRequests: CategoryPathCollector?,
    val resources: Resources2
) : kx_2(6, false) {
    /**
     * The key comes from the price-key string resource, which FormValidator also matches to choose
     * the minimum-price message.
     */
    private val priceConfig = TextInputFieldConfig(key = (resources as StringResolver).getString(R.string.form_price_key))
    var isInitial = true

    /** Whether the price can be entered: the ad type and the free/no-wage boxes set it (SwitchLambda kind 15). */
    var priceEnabled = true

    fun onValueChanged(newValue: String, formattedValue: String) {
        // A blank formatted value is stored as null rather than as an empty or whitespace string.
        val updatedValue = formattedValue.takeUnless { it.isBlank() }

        (this.a as PriceFormView?)?.setValue(newValue)
        fieldChangeObserver.updateField(
            FieldChangeEvent(
                key = priceConfig.key,
                value = updatedValue
            )
        )

        refreshError()
    }

    fun refreshError() {
        val it = formValidator.getFieldError(priceConfig.key)
        // A null or blank message hides the error text instead of showing an empty error.
        if (it != null && !it.isBlank()) {
            (this.a as PriceFormView?)?.setErrorMessage(it)
        } else {
            (this.a as PriceFormView?)?.binding?.errorText?.setVisibleOrGone(false)
        }
    }

    companion object {
        fun String.formatPrice(): String {
            // An empty string returns "" without parsing.
            if (isNotEmpty()) {
                val decimalFormat = DecimalFormat("#,###,###,###", DecimalFormatSymbols(Locale.US))
                // Example: "1234567" becomes 1234567, formats as "1,234,567" and ends as "1 234
                // 567". toLong throws NumberFormatException for non-digit input such as "12a".
                return decimalFormat.format(this.toLong()).replace(",", " ")
            }

            return ""
        }
    }
}
