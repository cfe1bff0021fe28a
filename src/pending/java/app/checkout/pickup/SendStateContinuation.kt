package app.checkout.pickup

import app.form3.ScrollToField

/**
 * Re-runs the pickup validations and scrolls to the field reported by [findFirstFilledField].
 */
internal suspend fun PickupCheckoutViewModel.validateOrder(skipValidation: Boolean) {
    waitForPendingTaxChecks()

    // The delivery point is checked only when skipValidation is true, and pickup fields only while
    // they are visible.
    if (skipValidation) {
        validateDeliveryPoint()
    }

    if (stateHolder.value.pickupFieldsVisible) {
        validatePickupFields()
    }

    val targetField = findFirstFilledField()
    if (targetField != null) {
        intentChannel.send(ScrollToField(targetField))
    }
}
