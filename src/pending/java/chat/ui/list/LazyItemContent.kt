/*
 * Runs, for a lazy list item, the itemContent of the ChatStyle provided through
 * ChatLocals.currentStyle, unless the flags show nothing changed and the composer is skipping.
 * Both kinds, exposed as PRIMARY and SECONDARY, take identical paths.
 */
package chat.ui.list

import chattheme.ChatLocals
import chattheme.ChatStyle
import compose.ComposeContext
import compose.*
import runtime.*
import lazylist.ItemScope

/** Draws the current chat style's item content inside a lazy list item. */
class LazyItemContent(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composition: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = receiver as ItemScope
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                // Bits 1 and 2 clear mean the scope's state is unknown, so it is compared: 4
                // changed, 2 same. Flags 16 with an unchanged scope give 18, and 18 and 0x13 is
                // 18, so the group skips if the composer is skipping; flags 0 give 2 and always
                // run.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (composer.consume(ChatLocals.currentStyle) as ChatStyle).itemContent(scope, composer)
                }
            }
            else -> {
                val scope = receiver as ItemScope
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (composer.consume(ChatLocals.currentStyle) as ChatStyle).itemContent(scope, composer)
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Any kind other than 0, as SECONDARY uses, reaches the else branch, which matches kind 0
         * exactly.
         */
        @JvmField val PRIMARY = LazyItemContent(0)
        @JvmField val SECONDARY = LazyItemContent(1)
    }
}
