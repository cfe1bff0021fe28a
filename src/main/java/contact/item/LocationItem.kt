/*
 * Location contact option with a location icon; value goes to the base class as its link target.
 */
package contact.item

import com.oblera.iberica.evrezo.R

data class LocationItem(
    private val label: String,
    private val value: String
) : ContactItem(
    icon = R.drawable.ic_location_contact_type,
    linkTo = value
) {
    override fun getLabel(): String = label

    override fun toString(): String = "Location(label=$label, value=$value)"
}
