/*
 * Inflates the insert form's contact section into its host view: a container holding the contact
 * name field, the regular phone field, the hide-phone checkbox and a reply warning box. The custom
 * form views are kept as found, while the warning box is wrapped in its own binding.
 */
package com.oblera.iberica.evrezo.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.form.common.checkbox.view.CheckBoxFormView
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import com.oblera.scm.evrezo.ui.insertad.contacts.view.InsertAdRegularPhoneView
import ui.binding.InfoBoxBinding

/** View binding of `view_insert_ad_contacts.xml` (the insert form's contact section, a `<merge>` into its view), written by hand. */
class ViewInsertAdContactsBinding(
    private val rootView: ViewGroup,
    val contactsContainer: LinearLayout,
    val contactName: TextFormView,
    val regularPhone: InsertAdRegularPhoneView,
    val contactPhoneHidden: CheckBoxFormView,
    val adReplyWarning: InfoBoxBinding,
) : ViewBinding {
    override fun getRoot(): ViewGroup = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewInsertAdContactsBinding {
            // Attaches the merge into parent, which then acts as root for every lookup.
            inflater.inflate(R.layout.view_insert_ad_contacts, parent)
            // The ad_reply_warning view is passed to InfoBoxBinding.bind, so that id must name the
            // included box's root.
            return ViewInsertAdContactsBinding(
                parent,
                parent.findViewById(R.id.contacts_container),
                parent.findViewById(R.id.contact_name),
                parent.findViewById(R.id.regular_phone),
                parent.findViewById(R.id.contact_phone_hidden),
                InfoBoxBinding.bind(parent.findViewById(R.id.ad_reply_warning)),
            )
        }
    }
}
