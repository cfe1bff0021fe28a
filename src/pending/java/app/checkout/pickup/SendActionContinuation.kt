/*
 * Each extension on CheckoutViewModel2 sends one fixed, argument-free UI event object on its
 * eventChannel, suspending the caller for as long as that send suspends.
 */
package app.checkout.pickup

import app.form3.OpenLockerSearch
import app.form3.OpenPickupConfirmation
import app.form3.ScrollToInvoiceBlock
import app.form3.ShowInvoiceFields

internal suspend fun CheckoutViewModel2.sendShowInvoiceFields() {
    eventChannel.send(ShowInvoiceFields)
}

internal suspend fun CheckoutViewModel2.sendOpenLockerSearch() {
    eventChannel.send(OpenLockerSearch)
}

internal suspend fun CheckoutViewModel2.sendScrollToInvoiceBlock() {
    eventChannel.send(ScrollToInvoiceBlock)
}

internal suspend fun CheckoutViewModel2.sendOpenPickupConfirmation() {
    eventChannel.send(OpenPickupConfirmation)
}
