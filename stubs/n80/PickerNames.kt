/*
 * Stand-in for the chat SDK's attachment picker parts under their R8 names (the SDK's Compose UI is not served; their
 * bodies are not in the tree), as app.chat.ui4.AttachmentUi's picker tab and option card and
 * app.chat.compose2.MessageContentLambda kind 17 name them: m a picker tab, a0_2 the picker dialog's state (e: its
 * dismiss request), p_2 the option card's content (its click, icon, description and tint), which draws nothing.
 */
package n80

import androidx.compose.runtime.Composer

class m

class a0_2(@JvmField val e: () -> Unit)

class p_2(
    @JvmField val a: () -> Unit,
    @JvmField val b: Any?,
    @JvmField val c: String?,
    @JvmField val d: Long,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
    }
}
