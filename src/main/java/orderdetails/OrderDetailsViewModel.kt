package orderdetails

import android.content.Context
import androidx.lifecycle.ViewModel
import app.resources.StringResolver
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The order details screen's view model as its parcel code copy
 * (R8's androidx.lifecycle.r_2 kind 14) uses it: the clipboard's context and the message it shows.
 */
class OrderDetailsViewModel(val context: Context, val stringProvider: StringResolver) : ViewModel() {
    val uiState = MutableStateFlow(OrderDetailsUiState())
}

data class OrderDetailsUiState(val message: String? = null)
