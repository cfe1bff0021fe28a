package app.checkout.pickup

import app.form3.ScrollToBlock
import app.form3.ScrollToField
import form.data.BlockType

/**
 * Sends a [ScrollToField] for [focusKey] on the event channel.
 */
internal suspend fun CheckoutViewModel2.sendMessage(focusKey: String) {
    // Suspends until eventChannel accepts the event; focusKey is forwarded unchecked.
    eventChannel.send(ScrollToField(focusKey))
}

/**
 * Sends a [ScrollToBlock] for [block] on the event channel.
 */
internal suspend fun CheckoutViewModel2.sendScrollToBlock(block: BlockType) {
    eventChannel.send(ScrollToBlock(block))
}
