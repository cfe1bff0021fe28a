/*
 * Composes a text button's content: an optional 20-unit leading icon followed by an 8-unit spacer,
 * then the label in the theme's button style, with both tinted by the given color. It builds no
 * row node of its own, so the children go straight into the caller's row scope. When the change
 * flags allow it, the content is skipped.
 */
package app.ui.components

import app.graphics4.Painter
import app.theme.AppTypography
import composition.GroupComposer
import layout.RowLayoutScope
import layout.Sizes
import layout.Spacers
import material.IconComponents
import material.TextComponents
import app.styles.EmptyModifier

class TextButtonContent(
    val icon: Painter?,
    val text: String,
    val color: Long
) : (RowLayoutScope, GroupComposer, Int) -> Unit {

    override fun invoke(scope: RowLayoutScope, composer: GroupComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val leading = icon
            val tint = color
            // The null and non-null cases use group keys one apart, so they never reuse each
            // other's slots.
            if (leading == null) {
                composer.startReplaceGroup(669248981)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(669248982)
                val empty = EmptyModifier
                IconComponents.painterIcon(leading, null, Sizes.size(empty, 20), tint, composer, 392, 0)
                Spacers.spacer(Sizes.width(empty, 8), composer)
                composer.endGroup(false)
            }
            val textStyle = AppTypography.current(composer).button
            TextComponents.text(
                text, null, tint, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                textStyle, composer, 0, 0, 131066
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
