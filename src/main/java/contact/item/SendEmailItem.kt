/*
 * E-mail contact option with an at-sign icon; enabled goes to the base class and to isEnabled,
 * while value appears only in toString.
 */
package contact.item

import com.oblera.iberica.evrezo.R

data class SendEmailItem(
    private val label: String,
    private val value: String,
    private val enabled: Boolean
) : ContactItem(
    icon = R.drawable.baseline_alternate_email_24,
    enabled = enabled
) {
    override fun getLabel(): String = label

    override fun isEnabled(): Boolean = enabled

    override fun toString(): String = "SendEmail(label=$label, value=$value, enabled=$enabled)"
}
