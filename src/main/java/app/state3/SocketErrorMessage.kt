package app.state3

/**
 * The chat socket's error message (the first commit lacks the class): the message's error object, when
 * it carries one (app.state3.ActionLambda kind 1 reads it to turn a failed socket event into a network
 * error).
 */
data class SocketErrorMessage(val error: ErrorResponse? = null)
