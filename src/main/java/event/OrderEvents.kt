package event

/*
 * The order screen's events as ui.order.OrderIntentCollector tells them apart: the effects the checkout view
 * models send back to the screen (app.checkout.pickup's effect channels, of any type). Where a view model
 * sends the event, it is that effect's class: leaving (NavigateBack), the
 * locker picker (OpenPackagePointMap) and the block to move to (BlockType). The rest no view model sends yet.
 */

typealias OrderEvent = Any

typealias DismissEvent = checkoutintent.NavigateBack

typealias ConfirmEvent = checkoutintent.ConfirmOrder

typealias RetryEvent = checkoutintent.OpenPackagePointMap

typealias ScrollEvent = form.data.BlockType

/** A value the screen holds for a moment (the list's highlighted entry). */
class TransientValueEvent(val value: Any?)

/** Leave to the home page. */
object CloseEvent

/** Leave to the orders list. */
object CancelEvent

/** Open the DAC7 declaration. */
object HelpEvent
