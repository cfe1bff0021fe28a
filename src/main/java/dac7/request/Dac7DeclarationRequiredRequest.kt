/*
 * Holds an email address and an ad price, a Long, by value.
 */
package dac7.request

data class Dac7DeclarationRequiredRequest(
    val email: String,
    val adPrice: Long
)
