/*
 * Request value carrying only the account list id whose notification subscription is read.
 */
package account.api

data class GetNotificationSubscriptionGatewayRequest(
    val accountListId: String
)
