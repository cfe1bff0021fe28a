package payment

import androidx.lifecycle.ViewModel
import app.resources.StringResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The payment screen's view model as its checkout load callback and
 * error bar (R8's androidx.lifecycle.r_2 kinds 16 and 17, tasks.ViewModelTask kind 27) use it.
 */
class PaymentViewModel(val stringProvider: StringResolver) : ViewModel() {
    val uiState = MutableStateFlow(PaymentState())

    companion object {
        @JvmStatic
        fun showLoading(viewModel: PaymentViewModel) {
            viewModel.uiState.update { it.copy(isLoading = true) }
        }
    }
}

data class PaymentState(val isLoading: Boolean = false, val errorMessage: String? = null)
