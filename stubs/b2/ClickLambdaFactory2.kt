/*
 * Stand-in for the chat SDK's attachment row click (its Compose UI is not served; the app's decompiled
 * attachment list builds it under this made-up name): hands the clicked value to the click callback.
 */
package b2

import app.chat.attachments.AttachmentActions

class ClickLambdaFactory2(private val actions: AttachmentActions, private val onClick: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (onClick as (Any?) -> Any?)(value)
    }
}
