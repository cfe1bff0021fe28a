package app.attachment

import app.chat.compose.Composer
import app.chat.items.MessageItemState
import layout.foundation.RowContentScope

/**
 * Message item content lambda (scope, item, composer, changed flags); the layout is chosen by caseId.
 */
class MessageItemLambda(
    @JvmField val item: MessageItemState,
    @JvmField val caseId: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, message: Any?, composer: Any?, changed: Any?): Any? {
        when (caseId) {
            0 -> {
                // Row content: marks the scope as changed before deciding whether to recompose
                val rowScope = scope as RowContentScope
                val currentComposer = composer as Composer
                var flags = changed as Int
                // If bits 1–2 of the flags are both zero, the scope's state is unknown. It is then
                // computed from the composer: 4 means changed, 2 means unchanged.
                if (flags and 6 == 0) flags = flags or if (currentComposer.changed(rowScope)) 4 else 2
                // This skips only when flags and 0x83 equals 130, i.e. bit 1 and bit 7 are set and
                // the force bit 0 is clear.
                if (currentComposer.shouldExecute(flags and 1, (flags and 0x83) != 130)) {
                    // Only the scope bits (0xe) are passed on, with 0x40 added.
                    MessageItemSpacing(rowScope, item, currentComposer, flags and 0xe or 0x40)
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
            else -> {
                // Column content: skipped when (changed and 0x81) == 128
                val currentComposer = composer as Composer
                val flags = changed as Int
                // This skips only when bit 7 is set and the force bit 0 is clear.
                if (currentComposer.shouldExecute(flags and 1, (flags and 0x81) != 128)) {
                    MessageListComposables(item, currentComposer, 8)
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
