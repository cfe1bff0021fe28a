package app.callbacks

import app.viewmodel.InboxViewModel

/**
 * R8's merged one-argument callbacks. Kind 15 is the chat inbox content's action
 * callback (app.attachment.ComposeScreenLambda variant 0): each action goes to the inbox view model.
 */
class CallbackLambda(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    override fun invoke(action: Any?): Any? {
        (target as InboxViewModel).onAction(action)
        return Unit
    }
}
