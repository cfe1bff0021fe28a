/*
 * Groups four form sections' field values, each a map allowing null values.
 */
package form.data

data class FormFieldData(
    val pickupFields: Map<String, String?>,
    val invoiceFields: Map<String, String?>,
    val personalFields: Map<String, String?>,
    val bankAccountNumberFields: Map<String, String?>
)
