package form.data

/**
 * The keys of the fields the user has touched, per form part.
 */
data class FieldSetState(
    val pickupFields: Set<String>,
    val invoiceFields: Set<String>,
    val personalFields: Set<String>,
    val bankAccountNumberFields: Set<String>,
)
