package session

/**
 * The session's end that `AccountTokenRefresher` tells the session
 * observers (`ItemStateHolder.delegate`) when it signs out, with the backend's message if one came
 * (a password that expired), else null.
 */
data class ConsumerWrapper(val message: String?)
