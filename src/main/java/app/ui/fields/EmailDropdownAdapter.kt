/*
 * Feeds a dropdown of e-mail addresses that always ends with addNewLabel, and a null list yields
 * only that entry. The row showing that label gets the click listener and a leading add icon.
 */
package app.ui.fields

import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.contact.email.view.SendEmailActivity
import email.SendEmailClickListener

class EmailDropdownAdapter (
    context: SendEmailActivity ,
    emails: List<String>? ,
    val addNewLabel: String ,
    val clickListener: SendEmailClickListener
): ArrayAdapter <String>(
    context,
    R.layout.phone_number_dropdown,
    R.id.phone_number,
    (emails.orEmpty() + addNewLabel).toMutableList()
) {
    override fun getView(
        position: Int ,
        convertView: View? ,
        parent: ViewGroup
    ): View {
        // convertView is ignored and every row is inflated fresh, so a recycled row never keeps
        // the add row's listener or icon.
        return super.getView(position, null, parent).also {
            // The add row is found by its text, not by its position.
            if (getItem(position) == addNewLabel) {
                it.setOnClickListener(clickListener)

                if (it is TextView) with(it) {
                    val icon = context.getDrawable(R.drawable.baseline_add_24)
                    val iconMargin =
                        resources.getDimensionPixelSize(R.dimen.common_between_layout_padding)

                    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    compoundDrawablePadding = iconMargin
                }
            }
        }
    }
}
