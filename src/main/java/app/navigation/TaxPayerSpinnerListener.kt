/*
 * Reacts to list selections in two ways, chosen by kind. For kind 0, target is the PayFragment's
 * tax payer spinner: position 0 means no company, 1 means Hungarian with a tax number field, and
 * any other position means private. The choice is stored in separatorFilter, which
 * ButtonClickListener reads on the pay click. For other kinds, target is a ListPopupWindow whose
 * selection highlight is made visible again by reflection.
 */
package app.navigation

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
import com.oblera.scm.evrezo.ui.view.TextViewFloat
import app.company.HungarianCompanyType
import app.company.NoCompanyType
import app.company.PrivateCompanyType

class TaxPayerSpinnerListener(
    val kind: Int,
    val target: Any,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(view: AdapterView<*>?, v: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val fragment = target as PayFragment
                // v!! throws NullPointerException when no row view is passed.
                v!!
                when (position) {
                    0 -> {
                        fragment.run {
                            (binding.companyFields.floatingField as TextViewFloat).visibility = View.INVISIBLE
                            binding.taxNumberInput.visibility = View.GONE
                            // Clearing the text means switching back to Hungarian starts with an
                            // empty tax number, which the pay click rejects until it is filled in.
                            binding.taxNumberInput.setText("")
                            fragment.separatorFilter = NoCompanyType.INSTANCE
                        }
                    }
                    1 -> {
                        fragment.run {
                            binding.taxNumberInput.visibility = View.VISIBLE
                            (binding.companyFields.floatingField as TextViewFloat).visibility = View.VISIBLE
                            fragment.separatorFilter = HungarianCompanyType.INSTANCE
                        }
                    }
                    else -> {
                        fragment.run {
                            binding.taxNumberInput.visibility = View.GONE
                            binding.taxNumberInput.setText("")
                            (binding.companyFields.floatingField as TextViewFloat).visibility = View.VISIBLE
                            fragment.separatorFilter = PrivateCompanyType.INSTANCE
                        }
                    }
                }
            }
            else -> {
                // Position -1 is AdapterView.INVALID_POSITION, so there is no selection to show.
                // getDeclaredMethod looks only at the list view's own class, and throws
                // NoSuchMethodException if that class does not declare the method.
                if (position != -1) {
                    // The drop-down list's setListSelectionHidden is package-private in appcompat.
                    (target as ListPopupWindow).listView?.let { list ->
                        list.javaClass.getDeclaredMethod("setListSelectionHidden", Boolean::class.javaPrimitiveType)
                            .apply { isAccessible = true }
                            .invoke(list, false)
                    }
                }
            }
        }
    }

    /**
     * Clearing the selection changes nothing, so the last separatorFilter value is kept.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
