/*
 * Sends a ScrollToBlock effect for the given block to the holder's intentChannel; kind is never
 * read.
 */
package app.checkout.pickup

import app.form3.CheckoutEffect
import form.data.BlockType

class PaymentTypeCoroutine(
    private val repository: PickupCheckoutViewModel,
    private val blockType: BlockType,
    private val kind: Int,
) {

    suspend operator fun invoke() {
        repository.intentChannel.send(CheckoutEffect.ScrollToBlock(blockType))
    }
}
