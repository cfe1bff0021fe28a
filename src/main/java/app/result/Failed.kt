/*
 * Failure result state holding a message that may be null.
 */
package app.result

data class Failed(val message: String?) : ResultState()
