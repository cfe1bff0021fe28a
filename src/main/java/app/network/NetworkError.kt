/*
 * Carries an exception, kept in e, as an unchecked RuntimeException.
 */
package app.network

data class NetworkError(val e: Exception) : RuntimeException()
