package app.contact.items

import com.oblera.iberica.evrezo.R
import contact.item.ContactItem

/** A text message to the seller's phone number among an ad's contact options. */
data class SmsItem(
    private val label: String,
    private val enabled: Boolean
) : ContactItem(icon = R.drawable.ic_sms_contact_type, enabled = enabled) {

    override fun getLabel(): String = label

    override fun isEnabled(): Boolean = enabled
}
