/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is
 * not in the tree), as app.chat.ui4.AttachmentUi.iconButtonItem builds it: R8's merged content lambda (kind 5: a
 * picker icon item's content). It draws nothing.
 */
package b80

import androidx.compose.runtime.Composer

class f_2(@JvmField val kind: Int, @JvmField val value: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
