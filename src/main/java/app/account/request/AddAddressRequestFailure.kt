/*
 * AddressRequest subtype carrying a message string that may be null.
 */
package app.account.request

data class AddAddressRequestFailure(
    val message: String?
) : AddressRequest()
