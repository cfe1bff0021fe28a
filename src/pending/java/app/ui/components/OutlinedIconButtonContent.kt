/*
 * Composes an outlined button's row, created or reused like the other row nodes, with an optional
 * leading painter icon, a label and an optional trailing vector icon. The leading icon is tinted
 * with the iconTint read from the current material colors, while the label and the trailing icon
 * use the given color. Both icons are 20 units, and each is paired with an 8-unit spacer. The
 * leading spacer sits between the icon and the label, whereas the trailing spacer follows the
 * trailing icon.
 */
package app.ui.components

import app.graphics4.Painter
import app.theme.AppTypography
import composition.GroupComposer
import composition.NodeUpdater
import layout.Arrangements
import layout.RowLayoutScope
import layout.RowPolicies
import layout.Sizes
import layout.Spacers
import material.ColorLocals
import material.IconComponents
import material.MaterialColors
import material.TextComponents
import nodes.UiNodeSetters
import app.styles.Alignments
import app.styles.EmptyModifier
import app.styles.ModifierMaterializer
import vector.ImageVector

class OutlinedIconButtonContent(
    val icon: Painter?,
    val text: String,
    val color: Long,
    val trailingIcon: ImageVector?
) : (RowLayoutScope, GroupComposer, Int) -> Unit {

    override fun invoke(scope: RowLayoutScope, composer: GroupComposer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Row layout node: create or reuse it, then apply policy, locals, key hash and modifier.
            val alignment = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, alignment, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val empty = EmptyModifier
            val modifier = ModifierMaterializer.materialize(empty, composer)
            val factory = UiNodeSetters.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(rowPolicy, UiNodeSetters.setMeasurePolicy, composer)
            NodeUpdater.set(locals, UiNodeSetters.setLocals, composer)
            NodeUpdater.setKeyHash(composer, keyHash, UiNodeSetters.setKeyHash)
            NodeUpdater.applyDeactivationCheck(composer, UiNodeSetters.onDeactivated)
            NodeUpdater.set(modifier, UiNodeSetters.setModifier, composer)
            val leading = icon
            // A missing leading icon still opens and closes a group with its own key, so the
            // present and absent cases stay distinct.
            if (leading == null) {
                composer.startReplaceGroup(-1206948261)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1206948260)
                IconComponents.painterIcon(
                    leading,
                    null,
                    Sizes.size(empty, 20),
                    (composer.consume(ColorLocals.colors) as MaterialColors).iconTint,
                    composer,
                    392,
                    0
                )
                Spacers.spacer(Sizes.width(empty, 8), composer)
                composer.endGroup(false)
            }
            val textStyle = AppTypography.current(composer).button
            TextComponents.text(
                text, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                textStyle, composer, 0, 0, 131066
            )
            val trailing = trailingIcon
            if (trailing == null) {
                composer.startReplaceGroup(-1206411279)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1206411278)
                // The trailing icon has no content description, and the spacer is placed after it
                // rather than before it.
                IconComponents.vectorIcon(trailing, null, Sizes.size(empty, 20), color, composer, 384, 0)
                Spacers.spacer(Sizes.width(empty, 8), composer)
                composer.endGroup(false)
            }
            // Passing true closes the reusable row node opened earlier.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
