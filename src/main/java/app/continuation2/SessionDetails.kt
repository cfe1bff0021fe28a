/*
 * Immutable value holding a session identifier; equality compares that identifier only.
 */
package app.continuation2

data class SessionDetails(val sessionId: String)
