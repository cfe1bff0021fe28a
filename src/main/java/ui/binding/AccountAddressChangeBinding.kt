/*
 * Binds the address form: inflate builds the tree from activity_account_address_change, looks up
 * the progress indicator, each input layout and edit text, the checkbox and the done button by id,
 * and wraps the included toolbar in an IncludeToolbarBinding. The constructor only stores the
 * references it is given.
 */
package ui.binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.iberica.evrezo.databinding.IncludeToolbarBinding
import com.oblera.scm.evrezo.ui.view.CheckboxWithInlineErrorField

/** View binding of `activity_account_address_change.xml` (adding or editing an address), written by hand. */
class AccountAddressChangeBinding(
    private val rootView: LinearLayout,
    val toolbar: IncludeToolbarBinding,
    val progressIndicator: LinearProgressIndicator,
    val inputLayoutAddressName: TextInputLayout,
    val editTextAddressName: TextInputEditText,
    val inputLayoutZipCode: TextInputLayout,
    val editTextZipCode: TextInputEditText,
    val inputLayoutCity: TextInputLayout,
    val editTextCity: TextInputEditText,
    val inputLayoutStreet: TextInputLayout,
    val editTextStreet: TextInputEditText,
    val checkboxAccept: CheckboxWithInlineErrorField,
    val buttonDone: MaterialButton,
) : ViewBinding {
    /**
     * Returns the inflated LinearLayout, which the caller attaches itself, since inflate does not.
     */
    override fun getRoot(): LinearLayout = rootView

    /**
     * A companion lets callers write AccountAddressChangeBinding.inflate(inflater) without an
     * instance.
     */
    companion object {
        fun inflate(inflater: LayoutInflater): AccountAddressChangeBinding {
            // A null parent with attachToRoot false leaves the root detached, and the XML root's
            // layout_ attributes have no parent to apply against; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_account_address_change, null, false) as LinearLayout
            // The toolbar view is passed as both constructor arguments of IncludeToolbarBinding.
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            // Each lookup's view type is inferred from the constructor parameter it fills, so the
            // order of the lookups must match the parameter order.
            return AccountAddressChangeBinding(
                root,
                IncludeToolbarBinding(toolbar, toolbar),
                root.findViewById(R.id.progress_indicator),
                root.findViewById(R.id.input_layout_address_name),
                root.findViewById(R.id.edit_text_address_name),
                root.findViewById(R.id.input_layout_zip_code),
                root.findViewById(R.id.edit_text_zip_code),
                root.findViewById(R.id.input_layout_city),
                root.findViewById(R.id.edit_text_city),
                root.findViewById(R.id.input_layout_street),
                root.findViewById(R.id.edit_text_street),
                root.findViewById(R.id.checkbox_accept),
                root.findViewById(R.id.button_done),
            )
        }
    }
}
