package account

/** Whether the account takes marketing push notifications (its account parameter). */
data class NotificationSubscription(val isSubscribed: Boolean)

typealias NotificationSubscriptionResponse = NotificationSubscription
