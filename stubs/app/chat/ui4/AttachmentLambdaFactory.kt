/*
 * Stand-in for the chat SDK's attachment row actions (its Compose UI is not served; the app's
 * decompiled attachment list builds them by kind 0 and 1 over the list's AttachmentActions, which
 * nothing in the app builds): the SDK's actions are not known, so they do nothing.
 */
package app.chat.ui4

import app.chat.attachments.AttachmentActions

class AttachmentLambdaFactory(private val actions: AttachmentActions, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
