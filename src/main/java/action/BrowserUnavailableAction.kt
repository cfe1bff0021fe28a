package action

import app.billing.BillingAddressAction

/** Sent to the order screen's view model when no app can open the payment redirect (ui.order.OrderBrowserAction). */
// Inferred from its callers: a plain action object.
object BrowserUnavailableAction : BillingAddressAction()
