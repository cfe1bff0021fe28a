package app.viewmodel

/**
 * The chat inbox's view model as app.attachment.ComposeScreenLambda variant 0 (a kind
 * nothing in the tree constructs) uses it: the inbox content's actions go to it (app.callbacks.CallbackLambda kind 15).
 */
interface InboxViewModel {
    fun onAction(action: Any?)
}
