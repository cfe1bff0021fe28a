package ui.order

import action.BrowserUnavailableAction
import app.billing.BillingAddressAction
import androidx.compose.runtime.State
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import form.data.OrderUiState
import app.checkout.pickup.FlowHost as OrderViewModel

/** Opens the payment redirect URL, or reports to the view model that no app can open it. */
class OrderBrowserAction(
    val activity: OrderActivity,
    val state: State<OrderUiState>,
    val viewModel: OrderViewModel,
    val type: Int,
) : () -> Unit {
    /** The event the order screen's processing state sends (OrderStateContent). */
    // Inferred from its callers: the processing event is this companion, a BillingAddressAction.
    companion object : BillingAddressAction()

    override fun invoke() {
        when (type) {
            0 -> {
                // paymentRedirectUrl must be set before this runs, or the !! throws
                // NullPointerException.
                val intent = activity.urlViewIntentFactory.resolveBrowserIntent(state.value.paymentRedirectUrl!!)
                if (intent != null) activity.paymentLauncher.launch(intent) else viewModel.setCallbacks(BrowserUnavailableAction)
            }
            else -> {
                // Runs the same steps as type 0, so every type value behaves alike.
                val activity = activity
                val intent: android.content.Intent? = activity.urlViewIntentFactory.resolveBrowserIntent(state.value.paymentRedirectUrl!!)
                if (intent != null) activity.paymentLauncher.launch(intent) else viewModel.setCallbacks(BrowserUnavailableAction)
            }
        }
    }
}
