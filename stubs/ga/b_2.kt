/*
 * Stand-in for an obfuscated chat SDK action under its R8 name (the SDK is not served; its body is not in the tree), as
 * app.chat.ui4.AttachmentUi.attachmentList remembers it: R8's merged action without captures (kind 13: an attachment
 * row's long click). It does nothing.
 */
package ga

class b_2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
