/*
 * Holds one immutable snapshot of the complaint form; ComplaintViewModel swaps in a copy on each
 * edit, file pick and submit step.
 */
package app.complaint2

import app.ui.components.DropdownOption

data class ComplaintFormUiState(
    val problemType: String = "",
    val problemTypes: List<DropdownOption> = emptyList(),
    val description: String = "",
    val attachedFiles: List<Any> = emptyList(),
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val success: Boolean = false,
    val orderId: Long? = null
)
