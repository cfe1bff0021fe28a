/*
 * Stand-in for the chat SDK's call outcome (no registry serves the SDK): a success with its value
 * or a failure with its error, as app.tasks.BackgroundJob's call wrappers return them.
 */
package outcome

sealed class Outcome

class Success(val value: Any?) : Outcome()

class Failure(val error: Throwable) : Outcome()

class CallCancelledException(message: String) : Exception(message)
