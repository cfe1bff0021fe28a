package contacts

import listing.model.Property

/**
 * The insert form's real-estate phone field as its presenter drives it:
 * the account's phones to pick from, a number just added or validated, and whether it shows.
 */
interface RealEstatePhoneView {
    fun setNewPhoneNumber(newPhoneNumber: String)

    fun setPhoneValues(values: List<Property>)

    fun setValidatedPhoneNumber(phone: String)

    fun setViewVisibility(isVisible: Boolean)
}
