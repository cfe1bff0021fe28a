/*
 * Holds invoice details, each of which is nullable and may be absent.
 */
package orders

data class InvoiceInfo(
    val userType: String?,
    val taxNumber: String?,
    val name: String?,
    val zipcode: String?,
    val city: String?,
    val address: String?,
)
