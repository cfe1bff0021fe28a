package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import payment.PaymentViewModel
import kotlin.coroutines.Continuation

/**
 * R8's merged suspend block of the view models, launched on a view
 * model's scope; [kind] 27 is the payment screen's loaded checkout (androidx.lifecycle.r_2 kind 17
 * starts it once the checkout data has loaded): the load has ended.
 */
class ViewModelTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Inferred from its callers: kind 27 only ends the payment load.
        if (kind == 27) {
            (target as PaymentViewModel).uiState.update { it.copy(isLoading = false) }
        }
    }
}
