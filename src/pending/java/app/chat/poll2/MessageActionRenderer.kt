/*
 * Draws the actions for one message together with the user captured at construction: kind 0 calls
 * ComposeMessageActionsContent and every other kind calls BuildGenericAction.
 */
package app.chat.poll2

import androidx.compose.runtime.Composer
import app.chat.actions.BuildGenericAction
import app.chat.actions.ComposeMessageActionsContent
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

class MessageActionRenderer(val user: User, val kind: Int) : (Message, Composer, Int) -> Unit {
    override fun invoke(t: Message, c: Composer, f: Int) {
        when (kind) {
            0 -> {
                var flags = f
                if ((flags and 6) == 0) {
                    flags = flags or (if (c.changed(t)) 4 else 2)
                }
                // Mask 0x13 checks bit 0, the message "same" bit 2 and 0x10; 18 means the message
                // is unchanged, and only the message bits 1-3 are forwarded.
                if ((flags and 0x13) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    ComposeMessageActionsContent(t, user, c, flags and 0xe)
                }
            }
            else -> {
                var flags = f
                if ((flags and 6) == 0) {
                    flags = flags or (if (c.changed(t)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    BuildGenericAction(t, user, c, flags and 0xe)
                }
            }
        }
    }
}
