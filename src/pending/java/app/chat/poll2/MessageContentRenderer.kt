/*
 * Renders either a message bubble or a list of reaction rows for a message captured at
 * construction. The two public constructors differ only in parameter order: (message, user) picks
 * kind 1, the reaction list, and (user, message) picks kind 0, the bubble. The private primary
 * constructor keeps callers from setting kind directly.
 */
package app.chat.poll2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.bubble.MessageBubble
import app.chat.reactions.UserReactionItemState
import app.chat.theme.ChatLocals
import app.chat.userreactions.UserReactions
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

class MessageContentRenderer private constructor(
    val kind: Int,
    val user: User?,
    val message: Message
) : (Any, Composer, Int) -> Unit {

    constructor(message: Message, user: User?) : this(1, user, message)

    constructor(user: User?, message: Message) : this(0, user, message)

    override fun invoke(t: Any, c: Composer, f: Int) {
        when (kind) {
            0 -> {
                val content = t as Message
                var flags = f
                if ((flags and 6) == 0) {
                    flags = flags or (if (c.changed(content)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    // The bubble gets both the message passed in as t and the captured message,
                    // which need not be the same object.
                    MessageBubble(
                        content, user, message, c, flags and 0xe
                    )
                }
            }

            else -> {
                // This branch ignores t and tracks no parameter itself, so it skips when bit 0 is
                // clear and 0x10 is set while the composer is skipping.
                if ((f and 0x11) == 16 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    c.consume(ChatLocals.componentFactory)
                    c.startReplaceGroup(1683229747)
                    val style = c.consume(ChatLocals.reactionIconFactory);
                    // Only reactions with a user and a type the icon factory supports are kept, so
                    // requireNotNull below never throws; reactions by the captured user get the
                    // selected painter, the rest the plain one.
                    val items = message.latestReactions.filter { it.user != null && style.isReactionSupported(it.type) }
                        .map { reaction ->
                            val user = requireNotNull(reaction.user);
                            val isOwn = this.user?.id == user.id;
                            val icon = style.createReactionIcon(reaction.type, c);
                            UserReactionItemState(user, if (isOwn) icon.selectedPainter else icon.painter, reaction.type)
                        }
                    c.endReplaceGroup()

                    c.startReplaceGroup(2086958256)
                    // The list fills the width, is capped at the theme's reactionsMaxHeight and
                    // gets 16 dp of vertical padding.
                    UserReactions(
                        items,
                        Modifier.fillMaxWidth(1f)
                            .heightIn(max = c.consume(ChatLocals.dimens).reactionsMaxHeight)
                            .padding(vertical = 16.dp),
                        null, c, 0, 4
                    )
                    c.endReplaceGroup()
                }
            }
        }
    }

}
