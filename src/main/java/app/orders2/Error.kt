/*
 * Action that carries a message describing an error.
 */
package app.orders2

data class Error(
    val message: String
) : Action
