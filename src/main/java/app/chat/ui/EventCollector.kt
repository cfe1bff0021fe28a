package app.chat.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.r_2
import app.drawer.OrdersFragment
import app.orders2.OpenComplainManagement
import app.orders2.OpenOrder
import app.orders2.OpenWebView
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * R8's merged flow collector (the first commit lacks the class); [kind] picks the body. Kind 15 is
 * the orders screen's one-off intents (OrdersFragment.collectIntents): an order opens the order
 * page, a link its web page, each through the fragment's own blocks (androidx.lifecycle.r_2 18 and
 * 19) on the fragment's scope; a complaint opens the order's complaint details on the card's side (else
 * the page's), its result through the fragment's third launcher. The other intents it gets (copy,
 * price order, order actions) name no handler in the tree and are not acted on here.
 */
class EventCollector(val kind: Int, val owner: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        val fragment = owner as OrdersFragment
        val block = when (value) {
            is OpenOrder -> r_2(fragment, value, null, 18)
            is OpenWebView -> r_2(fragment, value.infoUrl, null, 19)
            is OpenComplainManagement -> {
                fragment.someCallback.launch(Intent(fragment.requireActivity(), ComplaintManagementActivity::class.java)
                    .putExtra("order_id", value.orderId ?: -1L)
                    .putExtra("role_extra", value.role ?: fragment.viewModel.uiStateFlow.value.selectedRole))
                return
            }
            else -> return
        }
        fragment.lifecycleScope.launch(block = block as suspend CoroutineScope.() -> Unit)
    }
}
