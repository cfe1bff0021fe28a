/*
 * Action pairing a chosen order action with order, listing and vendor ids.
 */
package app.orders2

data class OnOrderAction(
    val action: MyOrderAction,
    val orderId: Long?,
    val listId: Long,
    val vendorAccountListId: String?
) : Action
