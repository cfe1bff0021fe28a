/*
 * Link contact option with a back-arrow icon; value goes to the base class as linkTo.
 */
package contact.item

import com.oblera.iberica.evrezo.R

data class LinkItem(
    private val label: String,
    private val value: String
) : ContactItem(
    icon = R.drawable.baseline_arrow_back_24,
    linkTo = value
) {
    override fun getLabel(): String = label

    override fun toString(): String = "Link(label=$label, value=$value)"
}
