/*
 * Carries an order's ad id, payment type, contacts, and optional invoice and pickup data.
 */
package orders

data class CreateOrderRequest(
    val adListId: Long,
    val paymentType: String,
    val invoiceInfo: InvoiceInfo?,
    val pickupInfo: PickupInfo?,
    val email: String,
    val phoneNumber: String,
)
