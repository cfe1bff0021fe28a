/*
 * Third-party payment outcome for success, carrying the redirect URL.
 */
package app.redirect

data class Success(val redirectUrl: String): ThirdPartyPaymentResult()
