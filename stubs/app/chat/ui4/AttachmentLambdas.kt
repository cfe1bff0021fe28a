/*
 * Stand-in for the chat SDK's message attachment lambdas that R8 placed beside app.chat.ui4.AttachmentUi (the SDK's
 * Compose UI is not served; their bodies are not in the tree), as its attachmentList and attachmentItem build them:
 * s_2 an attachment's click (with the click handler and the attachment factories), z_2 an attachment's content in its
 * surface. They do nothing and draw nothing.
 */
package app.chat.ui4

import androidx.compose.runtime.Composer
import io.getstream.chat.android.models.Attachment

class s_2(@JvmField val a: Function2<*, *, *>, @JvmField val b: Attachment, @JvmField val c: List<*>) : () -> Unit {
    override fun invoke() {
    }
}

class z_2(@JvmField val a: Attachment) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
    }
}
