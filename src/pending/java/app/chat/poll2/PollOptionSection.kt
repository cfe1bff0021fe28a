/*
 * Draws one reaction option inside a row: the box is sized 20 with padding 2, centred vertically
 * in the row, and tagged with the option's type, so type "like" gives
 * "Stream_MessageReaction_like".
 */
package app.chat.poll2

import layout.Alignments
import layout.ModifierCompanion
import d3.TestTags
import j0.PaddingModifiers
import j0.RowItemScope
import j0.SizeModifiers
import m70.ReactionOption
import androidx.compose.runtime.Composer
import app.chat.ui4.ReactionOptionViews

internal object PollOptionSection : Function4<RowItemScope, ReactionOption, Composer, Int, Unit> {

    override fun invoke(scope: RowItemScope, option: ReactionOption, composer: Composer, changed: Int) {
        // (changed shr 3) and 0xe moves flag bits 4 to 6 down to bits 1 to 3, so changed 0x30
        // arrives as 6.
        ReactionOptionViews.reactionOption(
            option,
            TestTags.testTag(
                scope.align(
                    PaddingModifiers.padding(SizeModifiers.size(ModifierCompanion.INSTANCE, 20), 2),
                    Alignments.CenterVertically
                ),
                "Stream_MessageReaction_" + option.type
            ),
            composer,
            (changed shr 3) and 0xe
        )
    }

}
