package app.complaint2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.complaints.ComplaintSource
import app.resources.StringResolver as Resources2
import app.ui.components.DropdownOption

class ComplaintViewModel(
    private val complaintRepository: ComplaintSource,
    private val resources: Resources2
) : ViewModel() {

    /**
     * This is Compose state, so composables that read uiState recompose whenever it is replaced;
     * only this class can replace it.
     */
    var uiState by mutableStateOf(ComplaintFormUiState())
        private set

    init {
        // The options are set once, at construction. Each pairs a stable key with the label shown
        // in the dropdown.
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

}
