/*
 * Describes one order action by type, with optional label, link, payload and confirmation texts.
 */
package app.orders2

data class MyOrderAction(
    val action: OrderActionType,
    val label: String? = null,
    val url: String? = null,
    val orderPayload: OrderPayload? = null,
    val actionDescription: String? = null,
    val actionConfirmSubtitle: String? = null,
    val actionConfirmBody: String? = null
)
