/*
 * Serves several small composable bodies from one three-argument function, picking the body by the
 * kind fixed at construction. Kinds 0 through 7 take a message, a poll and a third value of a
 * kind-specific type, check those types by casting and do nothing else. Kinds 8 and 9 draw a
 * snackbar and its host, 10 and 11 draw full-width list rows (a spinner and a centered caption),
 * and the rest draw single text labels inside a row. The composable kinds take the composer as
 * second argument and an integer flag word as third, and use that word to decide whether to run or
 * skip their group.
 */
package chat.ui.list

import apptheme.AppColors
import apptheme.AppTypography
import apptheme.mutedTextColor
import compose.ComposeContext
import compose.*
import compose.NodeUpdater
import runtime.*
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import layout.Arrangements
import layout.foundation.Paddings
import androidx.compose.foundation.layout.RowScope as RowContentScope
import layout.RowPolicies
import layout.foundation.Sizes as Sizing
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import androidx.compose.material.Colors as ColorPalette
import app.ui2.LocalThemeColors.colors as LocalColors
import material.ProgressViews
import androidx.compose.material.SnackbarHostState as SnackbarHostController
import material.SnackbarHostViews
import androidx.compose.material.SnackbarData as SnackbarPayload
import material.SnackbarViews
import app.ui2.TypographyLocals.localTypography as LocalTypography
import androidx.compose.material.Typography as TextStyles
import material.TextViews
import app.ui.compose3.o7_2 as LegacyText
import app.ui.compose3.g1 as LegacyTheme
import node.NodeSetters
import io.getstream.chat.android.ui.common.state.messages.poll.PollSelectionType as PollSelection
import snackbar.SnackbarLambdas
import androidx.compose.ui.text.style.TextAlign
import typography.AppFonts
import app.styles.Alignments
import app.styles.ModifierMaterializer
import app.styles.EmptyModifier as ModifierRoot

/**
 * Small composable lambdas: no-op poll callbacks, the snackbar and its host,
 * list footer items and the offer buttons' labels.
 */
class OfferDialogContent(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Any kind above 14 or below 0 falls to the last branch, so the kind must match the argument
     * types its branch casts; a mismatched argument throws ClassCastException at the cast.
     */
    override fun invoke(
            first: Any?,
            second: Any?,
            third: Any?
    ): Any? = when (kind) {
        // Poll callbacks that ignore their arguments.
        0, 4 -> { first as Message; second as Poll; third as String; Unit }
        // Paired kinds such as 1 and 5 behave identically, and the casts are their only effect.
        1, 5 -> { first as Message; second as Poll; third as Option; Unit }
        2, 6 -> { first as Message; second as Poll; third as Vote; Unit }
        3, 7 -> { first as Message; second as Poll; third as PollSelection; Unit }
        8 -> {
            // The background comes from the palette's isLight flag and the content color from the
            // same palette, which is consumed a second time for it.
            val data = first as SnackbarPayload
            val composer = second as ComposeContext
            val changed = third as Int
            val paletteLocal = LocalColors
            val palette = composer.consume(paletteLocal) as ColorPalette
            // Only bits 1 to 3 of the incoming flags, the first argument's bits, are forwarded;
            // for example changed 0x1A forwards 0xA.
            SnackbarViews.snackbar(
                data, null, null,
                if (palette.isLight) AppColors.lightSnackbarColor else AppColors.darkSnackbarColor,
                AppColors.snackbarContentColor(composer.consume(paletteLocal) as ColorPalette),
                0L, 0.0f, composer, changed and 0xe, 206
            )
            Unit
        }
        9 -> {
            val hostState = first as SnackbarHostController
            val composer = second as ComposeContext
            var changed = third as Int
            // When bits 1 and 2 are both clear the host state's change is unknown, so it is
            // compared here: 4 marks it changed, 2 unchanged; changed 16 becomes 18 or 20.
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(hostState)) 4 else 2)
            }
            // The group may be skipped only when bit 0 is clear and bits 1 and 4 are set: changed
            // 18 masks to 18 and may skip, while 19 and 20 mask to 19 and 16 and the host is
            // drawn.
            if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                // Forwards the host-state bits (0xe) with 0x180 added in the flag word passed
                // along with the content lambda.
                SnackbarHostViews.snackbarHost(hostState, null, SnackbarLambdas.content, composer, (changed and 0xe) or 0x180, 2)
            } else composer.skipToGroupEnd()
            Unit
        }
        10 -> {
            first as ItemScope
            val composer = second as ComposeContext
            val changed = third as Int
            // Skipping is possible only with bit 0 clear and bit 4 set: changed 16 masks to 16 and
            // may skip, 17 masks to 17 and runs; kinds 11 to 14 and the last branch use the same
            // rule.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Row with a centered circular progress indicator.
                val fullWidth = Sizing.fillMaxWidth(ModifierRoot.DEFAULT, 1.0f)
                val padding = 16f
                val padded = Paddings.padding(fullWidth, padding, padding)
                // Children are placed with Arrangements.center along the row and centered
                // vertically.
                val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, Alignments.centerVertically, composer, 6)
                // The key hash and local map are captured before the node is started so they can
                // be stored on it below.
                val hashCode = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(padded, composer)
                val factory = NodeSetters.factory
                // A new node is created from the factory while inserting, otherwise the existing
                // node is reused; every update below applies to that node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Measure policy, locals, key hash, the deactivation check and the modifier are
                // set after the node is started and before its child is emitted.
                NodeUpdater.update(rowPolicy, NodeSetters.setMeasurePolicy, composer)
                NodeUpdater.update(localMap, NodeSetters.setLocalMap, composer)
                NodeUpdater.updateHash(composer, hashCode, NodeSetters.setCompositeKeyHash)
                NodeUpdater.applyCheck(composer, NodeSetters.onDeactivatedCheck)
                NodeUpdater.update(materialized, NodeSetters.setModifier, composer)
                // The 32 by 32 indicator is the row's only child, and end(true) closes the node
                // opened above.
                ProgressViews.circularProgress(0.0f, 0, 6, 30, 0L, 0L, Sizing.size(ModifierRoot.DEFAULT, 32f, 32f), composer)
                composer.end(true)
            } else composer.skipToGroupEnd()
            Unit
        }
        11 -> {
            first as ItemScope
            val composer = second as ComposeContext
            val changed = third as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val fullWidth = Sizing.fillMaxWidth(ModifierRoot.DEFAULT, 1.0f)
                val padding = 16f
                val padded = Paddings.padding(fullWidth, padding, padding)
                // Caption style from the current typography and a muted color from the current
                // palette, centered across the padded full-width modifier.
                val style = (composer.consume(LocalTypography) as TextStyles).caption
                TextViews.text(
                    "A lista végére értél.", padded,
                    (composer.consume(LocalColors) as ColorPalette).mutedTextColor(),
                    0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65016
                )
            } else composer.skipToGroupEnd()
            Unit
        }
        12 -> {
            first as RowContentScope
            val composer = second as ComposeContext
            val changed = third as Int
            // The label uses the button text style derived from the current typography.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                TextViews.text(
                    "Minden szűrő törlése", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    AppTypography.buttonText(composer.consume(LocalTypography) as TextStyles),
                    composer, 6, 0, 65534
                )
            } else composer.skipToGroupEnd()
            Unit
        }
        13 -> {
            first as RowContentScope
            val composer = second as ComposeContext
            val changed = third as Int
            // The label string and the buttonLabel style of the current fonts are the only
            // non-default arguments here.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                LegacyText.d(
                    "Megrendelem", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    AppFonts.current(composer).buttonLabel, composer, 6, 0, 131070
                )
            } else composer.skipToGroupEnd()
            Unit
        }
        14 -> {
            first as RowContentScope
            val composer = second as ComposeContext
            val changed = third as Int
            // Same as kind 13 apart from the label string.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                LegacyText.d(
                    "Ajánlatot teszek", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    AppFonts.current(composer).buttonLabel, composer, 6, 0, 131070
                )
            } else composer.skipToGroupEnd()
            Unit
        }
        else -> {
            first as RowContentScope
            val composer = second as ComposeContext
            val changed = third as Int
            // Besides its own kind this branch catches every unmatched kind; it uses the linkLabel
            // style and a theme color as the third argument, and its last flag argument differs
            // from kinds 13 and 14.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val textStyle = AppFonts.current(composer).linkLabel
                LegacyText.d(
                    "Bővebben az ajánlattételről", null, LegacyTheme.b(composer).a, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, textStyle, composer, 6, 0, 131066
                )
            } else composer.skipToGroupEnd()
            Unit
        }
    }
}
