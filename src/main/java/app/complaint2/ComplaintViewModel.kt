/*
 * Drives the complaint form for one order. The fixed problem-type list is set once at
 * construction, and load resets the form for each order. The change and file handlers each swap in
 * a copied ComplaintFormUiState. Submit needs an order id from load; it marks the form busy, reads
 * every attached file into a multipart part, posts everything through the repository's API, then
 * sets either success or a retry message.
 */
package app.complaint2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines2.ComplaintRepository
import com.oblera.iberica.evrezo.R
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import complaint.ComplaintSource
import app.resources.StringResolver as Resources2
import app.ui.components.DropdownOption

class ComplaintViewModel(
    private val complaintRepository: ComplaintSource,
    private val resources: Resources2
) : ViewModel() {

    /**
     * Only the methods below reassign it, each time with a whole new object, so Compose sees every
     * change and recomposes.
     */
    var uiState by mutableStateOf(ComplaintFormUiState())
        private set

    init {
        uiState = uiState.copy(
            problemTypes = listOf(
                DropdownOption(
                    "not_as_described",
                    "Nem a leírásnak megfelelő terméket kaptam"
                ),
                DropdownOption(
                    "delivery_issue",
                    "Nem a megrendelt terméket kaptam"
                ),
                DropdownOption(
                    "product_defect",
                    "Hibás, törött vagy sérült terméket kaptam"
                ),
                DropdownOption(
                    "other",
                    "Egyéb"
                )
            )
        )
    }

    /** A new order starts an empty form; the problem types stay. */
    fun load(orderId: Long?) {
        // A fresh state clears type, description, files, error and success; problemTypes is
        // carried over because the constructor's list is set only once and the dropdown would
        // otherwise be empty.
        uiState = ComplaintFormUiState(problemTypes = uiState.problemTypes, orderId = orderId)
    }

    fun onProblemTypeChange(problemType: String) {
        uiState = uiState.copy(problemType = problemType)
    }

    fun onDescriptionChange(description: String) {
        uiState = uiState.copy(description = description)
    }

    /** Picked files are added after the ones already attached; a cancelled pick adds none. */
    fun onFilesSelected(uris: List<Uri>) {
        uiState = uiState.copy(attachedFiles = uiState.attachedFiles + uris)
    }

    fun onRemoveFile(index: Int) {
        // Drops only the entry at that position, e.g. [a, b, c] with index 1 gives [a, c]; an
        // index out of range leaves the list as it is.
        uiState = uiState.copy(attachedFiles = uiState.attachedFiles.filterIndexed { i, _ -> i != index })
    }

    /**
     * Sends the problem type, the description and each attached file as evidence to the order's
     * buyer complaint; onSuccess runs once the server took it, a failure shows the retry message.
     */
    fun submit(onSuccess: () -> Unit) {
        // Without a loaded order id nothing happens: no busy flag and no error message.
        val orderId = uiState.orderId ?: return
        val repository = complaintRepository as ComplaintRepository
        // Set before the coroutine starts so the busy state and the cleared error show at once.
        uiState = uiState.copy(isSubmitting = true, errorMessage = null)
        viewModelScope.launch {
            try {
                val evidence = uiState.attachedFiles.map { file ->
                    val uri = file as Uri
                    val resolver = repository.context.contentResolver
                    // Each file is read fully into memory; a null stream throws here and, like any
                    // read or network failure, ends in the catch branch with the retry message.
                    val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
                    val body = bytes.toRequestBody(resolver.getType(uri)?.toMediaTypeOrNull())
                    MultipartBody.Part.createFormData("evidence[]", uri.lastPathSegment, body)
                }
                repository.api.sendBuyerComplain(orderId, uiState.problemType.toRequestBody(), uiState.description.toRequestBody(), evidence)
                uiState = uiState.copy(isSubmitting = false, success = true)
                onSuccess()
            } catch (e: Exception) {
                uiState = uiState.copy(isSubmitting = false, errorMessage = resources.getString(R.string.try_again_gentle))
            }
        }
    }
}
