/*
 * Inflates the insert form's real-estate phone picker into its host view, keeping the input
 * layout, its dropdown value field and a nested binding for the add-phone row with its error text.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R

/** View binding of `view_insert_ad_real_estate_phone.xml` (the insert form's real-estate phone picker, a `<merge>` into its view), written by hand. */
class ViewInsertAdRealEstatePhoneBinding(
    private val rootView: ViewGroup,
    val phoneNumber: TextInputLayout,
    val phoneNumberValue: MaterialAutoCompleteTextView,
    val addPhone: AddPhoneBinding,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    /** The add-phone row with the field's error text under it. */
    class AddPhoneBinding(private val rootView: LinearLayout, val errorMessage: TextView) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewInsertAdRealEstatePhoneBinding {
            // The two-argument inflate attaches to parent, as the merge layout requires.
            inflater.inflate(R.layout.view_insert_ad_real_estate_phone, parent)
            // The add-phone row is found first so its error message is searched only inside it,
            // and another error_message id elsewhere in parent is not picked.
            val addPhone: LinearLayout = parent.findViewById(R.id.add_phone)
            return ViewInsertAdRealEstatePhoneBinding(
                parent,
                parent.findViewById(R.id.phone_number),
                parent.findViewById(R.id.phone_number_value),
                AddPhoneBinding(addPhone, addPhone.findViewById(R.id.error_message)),
            )
        }
    }
}
