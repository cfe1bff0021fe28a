package app.contact.items

import com.oblera.iberica.evrezo.R
import contact.item.ContactItem

/** The seller's phone number among an ad's contact options: calls it. */
data class PhoneItem(
    private val label: String,
    private val enabled: Boolean
) : ContactItem(icon = R.drawable.phone, enabled = enabled) {

    override fun getLabel(): String = label

    override fun isEnabled(): Boolean = enabled
}
