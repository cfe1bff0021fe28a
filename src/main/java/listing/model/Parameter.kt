package listing.model

/**
 * Values are untyped and may hold nulls, so readers must check each element.
 */
data class Parameter(
    val key: String,
    val label: String?,
    val values: List<Any?>,
    val order: Int
)
