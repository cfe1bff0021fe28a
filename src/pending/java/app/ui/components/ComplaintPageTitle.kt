/*
 * Composes a fixed page title in a row whose children start at the left edge and are centered
 * vertically, using the theme's heading style and the given color. The row node is created on
 * first insertion and reused afterwards. Its measure policy, composition locals, key hash and
 * modifier are then pushed to the node in that order. When the change flags show nothing changed
 * and the composer allows skipping, the whole group is skipped instead.
 */
package app.ui.components

import app.theme.AppTypography
import composition.GroupComposer
import composition.NodeUpdater
import layout.Arrangements
import layout.RowLayoutScope
import layout.RowPolicies
import material.TextComponents
import nodes.UiNodeSetters
import app.styles.Alignments
import app.styles.EmptyModifier
import app.styles.ModifierMaterializer

class ComplaintPageTitle(
    val color: Long
) : (RowLayoutScope, GroupComposer, Int) -> Unit {

    override fun invoke(scope: RowLayoutScope, composer: GroupComposer, changed: Int) {
        // Runs only when shouldExecute agrees, given bit 0 and whether the flags masked by 0x11
        // differ from 16; otherwise the group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Row layout node: create or reuse it, then apply policy, locals, key hash and modifier.
            val alignment = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, alignment, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(EmptyModifier, composer)
            val factory = UiNodeSetters.factory
            composer.startReusableNode()
            // A new node is built only while inserting; on recomposition the existing node is
            // reused so that its state carries over.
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
            // This empty replace group with a fixed key adds no content.
            composer.startReplaceGroup(-1195939018)
            composer.endGroup(false)
            val textStyle = AppTypography.current(composer).heading
            TextComponents.text(
                "Panaszkezelés oldal", null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                textStyle, composer, 0, 0, 131066
            )
            // Passing true closes the reusable node opened by startReusableNode, so these two
            // calls must stay paired.
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
