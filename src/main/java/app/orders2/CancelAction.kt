package app.orders2

/** A screen opened from the orders list came back without a result. */
object CancelAction : Action
