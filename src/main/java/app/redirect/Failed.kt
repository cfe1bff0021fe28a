/*
 * Third-party payment outcome for a failure, with an optional message.
 */
package app.redirect

data class Failed(val message: String?): ThirdPartyPaymentResult()
