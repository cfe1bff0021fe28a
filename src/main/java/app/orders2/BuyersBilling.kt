/*
 * Holds a buyer's billing details; only taxNumber may be null, every other field is required.
 */
package app.orders2

data class BuyersBilling(
    val userType: UserType,
    val taxNumber: String?,
    val name: String,
    val zipCode: String,
    val city: String,
    val address: String,
    val email: String
)
