package app.redirect

/** The outcome of a third-party payment: [Success] with its redirect URL or [Failed]. */
sealed class ThirdPartyPaymentResult
