/*
 * Caller input for SetNotificationSubscription: the wanted flag and an optional origin.
 */
package account

data class SetNotificationSubscriptionRequest(
    val isSubscribed: Boolean,
    val origin: String?
)
