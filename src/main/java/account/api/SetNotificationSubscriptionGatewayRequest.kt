/*
 * Request value for changing an account list's notification subscription, with an optional
 * nullable origin.
 */
package account.api

data class SetNotificationSubscriptionGatewayRequest(
    val accountListId: String,
    val isSubscribed: Boolean,
    val origin: String?
)
