/*
 * Failure variant of PaymentResult that carries a UrlHolder and prints itself as Error.
 */
package app.network.usecase

import app.links.UrlHolder

data class PaymentError(
    val errorEntity: UrlHolder
) : PaymentResult() {
    override fun toString(): String = "Error(errorEntity=$errorEntity)"
}
