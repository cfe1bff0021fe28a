/*
 * Success variant of PaymentResult that carries a HomeFragment status and prints as Success.
 */
package app.network.usecase

data class PaymentSuccess(
    val status: HomeFragment
) : PaymentResult() {
    override fun toString(): String = "Success(status=$status)"
}
