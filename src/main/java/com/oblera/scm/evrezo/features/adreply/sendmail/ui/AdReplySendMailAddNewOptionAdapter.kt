/*
 * Feeds a dropdown with a list of strings plus one extra final entry, the new-option label, which
 * acts as an action rather than a value. That row gets the supplied click listener and a leading
 * plus icon. Refilling through addAll keeps the label as the last entry.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.oblera.iberica.evrezo.R

class AdReplySendMailAddNewOptionAdapter(
    context: Context,
    list: List<String>?,
    private val newOptionLabel: String,
    private val newOptionClickListener: View.OnClickListener
) :
    ArrayAdapter<String>(
        context,
        R.layout.item_adreply_contact_type_value_dropdown,
        com.oblera.scm.evrezo.R.id.phone_number,
        list?.plus(newOptionLabel)
    ) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Passing null instead of convertView inflates a fresh view each time, so the icon and
        // click listener set on the new-option row never carry over to a reused row that shows an
        // ordinary value.
        val view = super.getView(position, null, parent)

        val value = getItem(position)
        // Matching is by text, so any item equal to the label, including a duplicate from the
        // input list, is treated as the new option.
        val isNewOption = value == newOptionLabel

        if (isNewOption) {
            view.setOnClickListener(newOptionClickListener)

            if (view is TextView) {
                val newOptionIcon = ContextCompat.getDrawable(
                    view.context,
                    R.drawable.ic_plus_circle_outline
                )
                val paddingDp =
                    view.resources.getDimensionPixelSize(R.dimen.common_between_layout_padding)
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    newOptionIcon,
                    null,
                    null,
                    null
                )
                view.compoundDrawablePadding = paddingDp
            }
        }

        return view
    }

    fun addAll(collection: List<String>) {
        // Clearing first, then appending the label, keeps exactly one label at the end across
        // repeated refills.
        this.clear()
        super.addAll(collection + newOptionLabel)
    }
}
