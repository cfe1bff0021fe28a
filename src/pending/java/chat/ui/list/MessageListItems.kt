/*
 * Supplies the content for each special row of the message list, one kind per item type, exposed
 * through the companion constants. Every kind casts the scope and item, folds their change state
 * into a dirty word, and either skips its group or reads the current ChatStyle and opens a replace
 * group under its own key. Date, unread, thread date, system and moderated items hand the item to
 * the matching DefaultItems function inside that group; typing, empty thread and channel-start
 * items leave the group empty. The ChatStyle value is consumed in every kind but its result is not
 * used.
 */
package chat.ui.list

import chattheme.ChatLocals
import chattheme.ChatStyle
import compose.ComposeContext
import compose.*
import runtime.*
import itemviews.DefaultItems
import lazylist.ItemScope
import listitems.DateSeparatorItem
import listitems.EmptyThreadPlaceholderItem
import listitems.ModeratedMessageItem
import listitems.StartOfTheChannelItem
import listitems.SystemMessageItem
import listitems.ThreadDateSeparatorItem
import listitems.TypingItem
import listitems.UnreadSeparatorItem

/** Default content lambdas for the message list's separator and placeholder items. */
class MessageListItems(@JvmField val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    // date separator · unread separator · thread date · system message · moderated message · typing · empty thread · channel start
    override fun invoke(receiver: Any?, value: Any?, composition: Any?, flags: Any?): Any? {
        // Any kind other than 0 to 6 takes the last branch and is treated as a channel-start item.
        when (kind) {
            0 -> {
                val scope = receiver as ItemScope
                val item = value as DateSeparatorItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                // Bits 1 to 3 carry the scope's state and bits 4 to 6 the item's; each is compared
                // only when the caller left it unknown, with bit 0x40 choosing changedInstance
                // over changed for the item.
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                // The group may skip only with bit 0 clear and bits 1, 4 and 7 set: flags 128 with
                // an unchanged scope and item give 128 or 2 or 16, which is 146 and matches.
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    // Each kind opens its replace group with a distinct key, and every group is
                    // closed with end(false) before the branch returns.
                    composer.startReplaceGroup(-616630650)
                    // The item's bits are shifted into the first-argument slot with 8 always set:
                    // dirty 146 gives 16 or 2 or 0x40, which is 82; shifted right by 3 it is 10,
                    // masked with 0xe still 10, and or 8 leaves 10.
                    DefaultItems.DateSeparator(item, composer, ((((dirty and 0x70) or ((dirty and 0xe) or 0x40)) shr 3) and 0xe) or 8)
                    composer.end(false)
                }
            }
            1 -> {
                val scope = receiver as ItemScope
                val item = value as UnreadSeparatorItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    composer.startReplaceGroup(-713711962)
                    // Only the item's bits move down, without the extra 8: dirty 146 masked with
                    // 0x7e is 18, shifted right by 3 is 2, masked with 0xe stays 2.
                    DefaultItems.UnreadSeparator(item, composer, ((dirty and 0x7e) shr 3) and 0xe)
                    composer.end(false)
                }
            }
            2 -> {
                val scope = receiver as ItemScope
                val item = value as ThreadDateSeparatorItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    composer.startReplaceGroup(-937882746)
                    // Uses the date separator's flag formula, so 8 is always set here too.
                    DefaultItems.ThreadDateSeparator(item, composer, ((((dirty and 0x70) or ((dirty and 0xe) or 0x40)) shr 3) and 0xe) or 8)
                    composer.end(false)
                }
            }
            3 -> {
                val scope = receiver as ItemScope
                val item = value as SystemMessageItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    composer.startReplaceGroup(-1324924695)
                    // Same flag formula as the unread separator.
                    DefaultItems.SystemMessage(item, composer, ((dirty and 0x7e) shr 3) and 0xe)
                    composer.end(false)
                }
            }
            4 -> {
                val scope = receiver as ItemScope
                val item = value as ModeratedMessageItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    composer.startReplaceGroup(560453799)
                    // The moderated item goes to ModerationBanner with the unread separator's flag
                    // formula.
                    DefaultItems.ModerationBanner(item, composer, ((dirty and 0x7e) shr 3) and 0xe)
                    composer.end(false)
                }
            }
            5 -> {
                val scope = receiver as ItemScope
                val item = value as TypingItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    // Empty group: nothing is drawn for this item.
                    composer.startReplaceGroup(732553631)
                    composer.end(false)
                }
            }
            6 -> {
                val scope = receiver as ItemScope
                val item = value as EmptyThreadPlaceholderItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    // The item is still cast above, so a value of the wrong type throws even
                    // though the group stays empty.
                    composer.startReplaceGroup(-198187990)
                    composer.end(false)
                }
            }
            else -> {
                val scope = receiver as ItemScope
                val item = value as StartOfTheChannelItem
                val composer = composition as ComposeContext
                val changed = (flags as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.currentStyle) as ChatStyle
                    // Same empty group as the empty thread placeholder, under its own key.
                    composer.startReplaceGroup(-527520890)
                    composer.end(false)
                }
            }
        }
        // Every kind returns Unit, whether it skipped or ran.
        return Unit
    }

    companion object {
        /**
         * Each constant's kind selects the branch of the same number; 7 reaches the else branch.
         */
        @JvmField val DATE_SEPARATOR = MessageListItems(0)
        @JvmField val UNREAD_SEPARATOR = MessageListItems(1)
        @JvmField val THREAD_DATE_SEPARATOR = MessageListItems(2)
        @JvmField val SYSTEM_MESSAGE = MessageListItems(3)
        @JvmField val MODERATED_MESSAGE = MessageListItems(4)
        @JvmField val TYPING = MessageListItems(5)
        @JvmField val EMPTY_THREAD_PLACEHOLDER = MessageListItems(6)
        @JvmField val START_OF_THE_CHANNEL = MessageListItems(7)
    }
}
