package app.orders2

/** A my-orders action that carries nothing (complaint2.ActionLambda kind 0 sends it). */
object OrdersEvent : Action
