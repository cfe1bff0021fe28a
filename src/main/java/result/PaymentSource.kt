package result

/** A way the user can pay with; a saved [PaymentCard] carries its [PaymentCard.id]. */
sealed class PaymentSource

data class PaymentCard(val id: String?) : PaymentSource()

/** The payment the pay presenter goes on with: the chosen card's [id], or null with no card. */
data class PaymentResult(val id: String?)
