/*
 * Groups per-field error texts for five form sections; map values may be null.
 */
package form.data

data class FormFieldErrors(
    val packagePointErrors: Map<String, String?>,
    val pickupErrors: Map<String, String?>,
    val invoiceErrors: Map<String, String?>,
    val personalErrors: Map<String, String?>,
    val bankAccountNumberErrors: Map<String, String?>
)
