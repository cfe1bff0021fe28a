package picker

import androidx.lifecycle.ViewModel
import app.resources.StringResolver
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A picker screen's view model as its callbacks (R8's
 * androidx.lifecycle.r_2 kinds 6 and 10) use it: the selected id, the loaded items (each page is
 * appended) and the load error.
 */
class PickerViewModel(val stringProvider: StringResolver) : ViewModel() {
    private val state = MutableStateFlow(PickerState())

    fun currentState(): PickerState = state.value

    fun updateState(newState: PickerState) {
        state.value = newState
    }
}

data class PickerState(
    val items: List<Any?> = emptyList(),
    val selectedId: Long? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
