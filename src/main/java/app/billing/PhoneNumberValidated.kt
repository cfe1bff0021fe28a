package app.billing

/**
 * New phone number has been validated.
 *
 * @param newPhoneNumber the new phone number
 */
internal data class PhoneNumberValidated(
    val newPhoneNumber: String,
) : BillingAddressAction()
