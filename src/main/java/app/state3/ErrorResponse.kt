/*
 * Bundles the fields of an error reply; only message can be reassigned after construction.
 */
package app.state3

data class ErrorResponse(
    val code: Int,
    var message: String,
    val statusCode: Int,
    val exceptionFields: Map<String, String>,
    val moreInfo: String,
    val details: List<String>
)
