/*
 * Holds a category id, category type id and operation type together.
 */
package app.fieldconfig

data class GetFieldConfigsRequest(
    val categoryId: Int,
    val categoryTypeId: String,
    val operationType: OperationType
)
