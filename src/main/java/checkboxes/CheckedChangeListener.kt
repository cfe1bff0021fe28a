package checkboxes

import android.widget.CompoundButton
import app.taxform.TaxFormView

/**
 * A checked-change listener whose [kind] tells what it hands the new state to: 1, a function of
 * the checked state (`CheckboxWithInlineErrorField.setOnCheckedChangeListener`); 10, the DAC7 tax form
 * (`Dac7DeclarationView`'s no-tax-id box).
 */
class CheckedChangeListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit)(isChecked)
            // The DAC7 form's "no tax id" box: the birth place is asked instead of the tax region and id.
            10 -> (target as TaxFormView).run {
                setBirthPlaceVisibility(isChecked)
                setTaxRegionVisibility(!isChecked)
                setTaxIdVisibility(!isChecked)
            }
        }
    }
}
