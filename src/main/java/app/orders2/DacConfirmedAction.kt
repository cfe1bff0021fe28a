package app.orders2

/** The tax declaration opened from the orders list was made. */
object DacConfirmedAction : Action
