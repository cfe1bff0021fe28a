package checkoutintent

import app.billing.BillingAddressAction

/*
 * What the pickup checkout screen hands to its view model besides the form edits of app.billing:
 * the provider picked, the three blocks' submit buttons, the links and navigation the view model
 * sends back to the screen as effects, and the final confirmation.
 */

/** A delivery provider was picked; without an id the pick is ignored. */
data class SelectDeliveryProvider(val providerId: String?) : BillingAddressAction()

/** Submit the personal data block. */
object SubmitPersonalData : BillingAddressAction()

/** Submit the delivery method block. */
object SubmitDeliveryMethod : BillingAddressAction()

/** Submit the billing and payment block. */
object SubmitBillingData : BillingAddressAction()

/** Open the map of package points (sent back to the screen). */
object OpenPackagePointMap : BillingAddressAction()

/** Open the terms (sent back to the screen). */
object OpenTerms : BillingAddressAction()

/** Leave the checkout (sent back to the screen). */
object NavigateBack : BillingAddressAction()

/** Show the generic error. */
object ShowGenericError : BillingAddressAction()

/** Confirm the order; sent back to the screen once the pending postal code checks are done. */
object ConfirmOrder : BillingAddressAction()
