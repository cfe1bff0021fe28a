/*
 * Composes a button's inner row, created or reused like other row nodes, holding either a loading
 * spinner or an optional leading icon, the label and an optional trailing icon. While loading,
 * only a 20-unit circular indicator in the button color is shown. Otherwise each optional icon is
 * 20 units and is separated from the label by an 8-unit spacer. Every optional part sits in its
 * own replace group, with distinct keys for the present and absent cases, so the group layout
 * stays stable whichever parts are shown. The label is always drawn in the button color.
 */
package app.ui.components

import app.graphics4.Painter
import app.theme.AppColors
import app.theme.AppTypography
import composition.GroupComposer
import composition.NodeUpdater
import layout.Arrangements
import layout.RowLayoutScope
import layout.RowPolicies
import layout.Sizes
import layout.Spacers
import material.IconComponents
import material.ProgressIndicators
import material.TextComponents
import nodes.UiNodeSetters
import app.styles.Alignments
import app.styles.EmptyModifier
import app.styles.ModifierMaterializer

class IconButtonContent(
    val isLoading: Boolean,
    val color: Long,
    val icon: Painter?,
    val text: String,
    val trailingIcon: Painter?,
    val contentDescription: String?,
    val useDefaultIconColor: Boolean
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
            // The tint starts as the button color; it is reassigned only in the trailing branch,
            // after the label has used it.
            var tint = color
            if (isLoading) {
                composer.startReplaceGroup(1515754002)
                // The spinner replaces all other content rather than being drawn beside it.
                ProgressIndicators.circular(Sizes.size(empty, 20), tint, 0.0f, 0L, 0, 0.0f, composer, 6, 60)
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(1515924223)
                val leading = icon
                // The absent and present cases use keys one apart, so the composer treats them as
                // different groups.
                if (leading == null) {
                    composer.startReplaceGroup(1515911822)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1515911823)
                    val iconModifier = Sizes.size(empty, 20)
                    val leadingTint: Long
                    // When useDefaultIconColor is true the leading icon uses the button color;
                    // when false it takes the theme's defaultLogo color.
                    if (useDefaultIconColor) {
                        composer.startReplaceGroup(1906117864)
                        composer.endGroup(false)
                        leadingTint = tint
                    } else {
                        composer.startReplaceGroup(1906189288)
                        leadingTint = AppColors.current(composer).defaultLogo
                        composer.endGroup(false)
                    }
                    // The same contentDescription is given to both icons.
                    IconComponents.painterIcon(leading, contentDescription, iconModifier, leadingTint, composer, 392, 0)
                    Spacers.spacer(Sizes.width(empty, 8), composer)
                    composer.endGroup(false)
                }
                val textStyle = AppTypography.current(composer).button
                TextComponents.text(
                    text, null, tint, 0L, null, 0L, null, null, 0L, 0, false, 1, 0,
                    textStyle, composer, 0, 24576, 114682
                )
                val trailing = trailingIcon
                if (trailing == null) {
                    composer.startReplaceGroup(1516683598)
                    composer.endGroup(false)
                } else {
                    composer.startReplaceGroup(1516683599)
                    Spacers.spacer(Sizes.width(empty, 8), composer)
                    val iconModifier = Sizes.size(empty, 20)
                    // Same color rule as the leading icon, but here tint itself is overwritten,
                    // which is safe only because the label is already drawn.
                    if (useDefaultIconColor) {
                        composer.startReplaceGroup(-1034794721)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1034723297)
                        tint = AppColors.current(composer).defaultLogo
                        composer.endGroup(false)
                    }
                    IconComponents.painterIcon(trailing, contentDescription, iconModifier, tint, composer, 392, 0)
                    composer.endGroup(false)
                }
                // This trailing empty group adds no content.
                composer.startReplaceGroup(1517244202)
                composer.endGroup(false)
                // Closes the non-loading group opened at 1515924223.
                composer.endGroup(false)
            }
            // Passing true closes the reusable row node opened earlier.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
