/*
 * Holds an error code together with the list of messages that describe it.
 */
package app.state3

data class ErrorDetail(
    val code: Int,
    val messages: List<String>
)
