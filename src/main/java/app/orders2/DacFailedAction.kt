package app.orders2

/** The tax declaration opened from the orders list was not made. */
object DacFailedAction : Action
