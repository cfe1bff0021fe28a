/*
 * Holds a category id and an ad type id, either of which may be null.
 */
package app.fieldconfig

data class GetValidationSchemaRequest(
    val categoryId: Int?,
    val adTypeId: String?
)
