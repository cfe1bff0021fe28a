package listing.model

/**
 * The parameter's values, each a value with its label.
 */
data class Parameter(
    val key: String,
    val label: String?,
    val values: List<Property>,
    val order: Int
)
