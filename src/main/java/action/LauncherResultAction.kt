package action

import app.billing.BillingAddressAction

/** Sent to the order screen's view model when a screen it launched returns (ui.order.OrderActivityResultCallback kind 1). */
object LauncherResultAction : BillingAddressAction()
