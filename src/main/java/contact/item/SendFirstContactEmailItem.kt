/*
 * First-contact e-mail option with an e-mail icon; enabled is returned only by isEnabled and is
 * not passed to the base constructor.
 */
package contact.item

import com.oblera.iberica.evrezo.R

data class SendFirstContactEmailItem(
    private val label: String,
    private val enabled: Boolean
) : ContactItem(
    icon = R.drawable.ic_email_contact_type
) {
    override fun getLabel(): String = label

    override fun isEnabled(): Boolean = enabled

    override fun toString(): String = "SendFirstContactEmail(label=$label, enabled=$enabled)"
}
