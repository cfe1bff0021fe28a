package checkboxes

import android.widget.CompoundButton
import app.taxform.TaxFormView
import app.ui.multiselect.CheckboxViewHolder
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity

/**
 * A checked-change listener whose [kind] tells what it hands the new state to: 1, a function of
 * the checked state (`CheckboxWithInlineErrorField.setOnCheckedChangeListener`); 3, a multi-select
 * row (its list hears the row's position); 8, the email form's privacy consent (its send button
 * follows it); 10, the DAC7 form's "no tax number" box: checked, the birth place is asked instead
 * of the tax number and its region.
 */
class CheckedChangeListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit)(isChecked)
            3 -> with(target as CheckboxViewHolder) { listener(bindingAdapterPosition) }
            8 -> (target as SendEmailActivity).updateSendButton()
            10 -> with(target as TaxFormView) {
                setBirthPlaceVisibility(isChecked)
                setTaxRegionVisibility(!isChecked)
                setTaxIdVisibility(!isChecked)
            }
        }
    }
}
