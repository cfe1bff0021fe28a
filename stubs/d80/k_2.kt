/*
 * Stand-in for an obfuscated chat SDK lambda under its R8 name (the SDK is not served; its bodies are not in the tree):
 * R8's merged lambda whose kind 6 is the attachment picker dialog's content (tab, state, items) that
 * app.chat.ui4.AttachmentUi.pickerTab shows (it draws nothing), and whose a(value) is the channel check that
 * androidx.lifecycle.o0_2 kind 19 filters unread-count events with (the check's body is not in the tree: it fails).
 */
package d80

import androidx.compose.runtime.Composer

class k_2(@JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }

    fun a(value: Any?): Any? = throw UnsupportedOperationException("The chat SDK's channel check is not in the tree")
}
