package app.network.usecase

/** What polling an order's payment status ends with: [PaymentSuccess] or [PaymentError]. */
sealed class PaymentResult
