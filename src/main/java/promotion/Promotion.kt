/*
 * Holds four non-null strings describing a promotion as one value.
 */
package promotion

data class Promotion(
    val id: String,
    val description: String,
    val termsAndConditions: String,
    val validationError: String
)
