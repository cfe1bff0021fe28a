package orderinfo

import app.links.UrlHolder

/**
 * Whether an order can go on: [OrderCheckAllowed] (checked, or paid after the payment page),
 * [OrderCheckPending] (the payment is not settled yet, asked again) or [OrderCheckFailed] with the
 * error to show.
 */
sealed class OrderCheckResult

object OrderCheckAllowed : OrderCheckResult()

object OrderCheckPending : OrderCheckResult()

data class OrderCheckFailed(val error: UrlHolder) : OrderCheckResult()
