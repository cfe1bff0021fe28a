package app.chat.compose3

import app.orders2.ShowWithdrawOfferConfirmation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/** Passes [text] to [action]; kind 0 wraps it in a [ShowWithdrawOfferConfirmation] first. */
class StringConsumerAction(
    val action: Function1<Any?, Unit>,
    val text: String?,
    val kind: Int,
) : Function0<Unit> {

    /**
     * Kind 0 requires non-null text, since text!! throws NullPointerException. Other kinds pass
     * text on as is, null included.
     */
    override fun invoke() {
        when (kind) {
            0 -> ShowWithdrawOfferConfirmation(text!!).let { it ->
                action.invoke(it)
            }
            else -> action.invoke(text)
        }
    }
}
