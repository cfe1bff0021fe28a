package app.delivery2

/**
 * The delivery service refused; [reason] is its error message, or null when it gave none.
 */
data class RefuseFailure(
    val reason: String?,
) : RefuseResult()
