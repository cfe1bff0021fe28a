package com.oblera.scm.evrezo.ui.order.view

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.billing.BillingAddressAction
import app.chat.ui4.AttachmentUi
import app.orders2.OrderPayload
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import form.data.OrderUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import navigation.DrawerNavigator
import ui.order.LockerNavigationAction
import ui.order.OrderUrlOpenCallback

/**
 * The order screen of [activity]: the view model that [OrderActivity.selectViewModel] picks for the
 * intent's ORDER_PAYLOAD_EXTRA gets the payload once, and its state, events and actions drive
 * AttachmentUi.contentScreen. The screen's exits are the activity's: back closes it; the handlers
 * open the orders list, the DAC7 declaration (cancelLauncher), close with RELOAD_AD_VIEW, open the
 * home page, the locker picker for the selected carrier (addressLauncher), the payment page
 * (paymentLauncher) and a link.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OrderScreen(intent: Intent, activity: OrderActivity) {
    val payload = intent.getParcelableExtra<OrderPayload>("ORDER_PAYLOAD_EXTRA")
    val host = remember(payload) { activity.selectViewModel(payload) }
    LaunchedEffect(host, payload) { payload?.let { host.setSink(it) } }
    val state = (host.outputFlow as StateFlow<OrderUiState>).collectAsState()
    val uiState = state.value
    // Inferred from its callers: which of the screen's events takes which handler below.
    AttachmentUi.contentScreen(
        uiState, host.flowState as Flow<*>,
        { action -> host.setCallbacks(action as BillingAddressAction) },
        { activity.finish() },
        {
            activity.startActivity(DrawerNavigator.createIntent(activity, R.id.drawer_d2d_orders))
            activity.finish()
        },
        { activity.cancelLauncher.launch(Intent(activity, DeclarationActivity::class.java)) },
        {
            activity.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("RELOAD_AD_VIEW", true))
            activity.finish()
        },
        OrderUrlOpenCallback(activity, 0) as (Any?) -> Unit,
        { uiState.paymentRedirectUrl?.let(activity.urlViewIntentFactory::resolveBrowserIntent)?.let { activity.paymentLauncher.launch(it) } },
        {
            activity.startActivity(DrawerNavigator.createIntent(activity, 0))
            activity.finish()
        },
        LockerNavigationAction(activity, state, 0) as () -> Unit,
        currentComposer, 0
    )
}
