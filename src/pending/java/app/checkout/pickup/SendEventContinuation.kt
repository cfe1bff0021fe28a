/*
 * Each extension on PickupCheckoutViewModel pushes one fixed, argument-free UI event object onto
 * intentChannel, suspending the caller while that send suspends.
 */
package app.checkout.pickup

import app.form3.OpenPickupConfirmation
import app.form3.ScrollToInvoiceBlock
import app.form3.ShowInvoiceFields

internal suspend fun PickupCheckoutViewModel.sendShowInvoiceFields() {
    intentChannel.send(ShowInvoiceFields)
}

internal suspend fun PickupCheckoutViewModel.sendScrollToInvoiceBlock() {
    intentChannel.send(ScrollToInvoiceBlock)
}

internal suspend fun PickupCheckoutViewModel.sendOpenPickupConfirmation() {
    intentChannel.send(OpenPickupConfirmation)
}
