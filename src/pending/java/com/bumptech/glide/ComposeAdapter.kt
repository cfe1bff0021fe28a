/*
 * Collects static helpers in the companion of an abstract base type: composable functions that
 * draw an image request, a lazy grid, a reply header row and a reorderable poll-option editor, one
 * that builds a message-composer theme, and plain utilities for time units, serializers, emoji
 * font lookup, intents, rectangles and lenient string formatting. The composables share one
 * protocol: open a restart group with a fixed key, fold the caller's changed and default masks
 * into a dirty mask, skip when nothing changed, resolve defaults between startDefaults and
 * endDefaults, emit content, then give the returned scope a restart block that replays the call.
 * Cached objects go through rememberedValue and updateRememberedValue, where
 * RememberSentinel.EMPTY means nothing is stored yet. LazyGrid resolves its defaults and then
 * calls LazyGridContent.
 */
package com.bumptech.glide

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.i0_2
import androidx.lifecycle.q0_2
import animation.DecaySpecs
import animationcore.PollItemsLambda
import audioplayer.AudioPlayerStyle
import audioplayer.AudioPlayerTheme
import callbacks.DefaultCallbacks
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.y3_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity
import composablelambdas.ComposableLambdas
import datastore.InitApi
import draw.Clips
import emoji.EmojiFontConfig
import emoji.EmojiFontLoader
import fonts.FontRequestInfo
import foundation.Foundation
import foundation.Overscroll
import foundation.OverscrollHandler
import geometry.FloatBounds
import gestures.DecayFling
import gestures.FlingHandler
import gestures.ScrollAxis
import graphics.BasicShapes
import graphics.ColorValues
import imagecomponents.ImageComponent
import imageloading.ComponentKeys
import imageloading.ImageContent
import imageloading.ImageRequestRestart
import imageoptions.ImageData
import imageoptions.ImageDisplayOptions
import interaction.InteractionSourceState
import itemlookup.ItemInfoLambda
import lambdas.GridSlotsLambda
import layouts.Arrangements
import layouts.BoxPolicies
import layouts.BoxScopes
import layouts.HorizontalSpacing
import layouts.PaddingInsets
import layouts.PaddingSpec
import layouts.Paddings
import layouts.RowPolicies
import layouts.Sizes
import layouts.VerticalSpacing
import lazygrid.CellLayout
import lazygrid.GridContentRestart
import lazygrid.GridDefaults
import lazygrid.GridSlots
import lazygrid.GridState
import lazylist.ListScrollState
import lazylist.ListStates
import lists.LazyLists
import material.GridRestart
import material.IconViews
import material.Ripples
import material.TextLabels
import material3.PollOptionsRestart
import material3.TextBlocks
import node.NodeSetters
import ordering.AxisLambda
import painting.ImagePainter
import platform.InspectionLocals
import platform.PlatformLocals
import pollactions.AddOptionLambda
import polls.MoveOptionLambda
import providers.ComponentProviders
import recording.AudioRecordingTheme
import recording.FloatingIconStyle
import recording.RecordingActionsStyle
import recording.RecordingControlsStyle
import recording.RecordingHintStyle
import recording.RecordingPlaybackStyle
import recording.RecordingTooltipStyle
import recording.SlideToCancelStyle
import reorder.AutoScroller
import reorder.ListStateLambda
import reorder.PixelPadding
import reorder.ReorderListState
import replies.ReplyHeaderRestart
import resources.ColorHelpers
import resources.ResourceHelpers
import resources.TextHelpers
import runtime.MutableValue
import runtime.RememberSentinel
import runtime.RuntimeComposer
import runtime.RuntimeHelpers
import runtime.ScopeHolder
import scrolling.ScrollSpeedLambda
import search.SearchVertical
import serial.ValueSerializer
import serializers.NullableWrapper
import serializers.StringMapSerializer
import serializers.StringValueSerializer
import shapes.CornerShapes
import text.TextAppearance
import theme.ActionIconsStyle
import theme.ChatColors
import theme.ChatDimens
import theme.ChatShapes
import theme.ChatTypography
import theme.ColoredTextStyle
import theme.ComponentOffset
import theme.ComponentPadding
import theme.ComponentSize
import theme.IconContainerStyle
import theme.IconStyle
import theme.InputLayoutStyle
import theme.MessageComposerTheme
import theme.ProgressTextStyle
import theme.ThemeLocals
import theme.WaveformLayout
import timeunits.UnitOfTime
import typography.TypographyDefaults
import app.styles.Alignments
import app.styles.BaseModifier
import layout.Modifiers
import app.styles.UiModifier
import unit.DensityScale
import unit.Direction
import unit.IntBounds
import vectors.VectorIcon
import java.util.ArrayList
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Subclasses supply three abstract operations: animating a view by an Int offset, reporting a
 * count, and measuring a view together with its margin layout parameters. None of the companion
 * helpers below call them.
 */
abstract class ComposeAdapter() {
    abstract fun animate(view: View, offset: Int): ViewPropertyAnimator

    abstract fun count(): Int

    abstract fun measure(view: View, layoutParams: ViewGroup.MarginLayoutParams): Int

    companion object {
        /**
         * Exposed to Java as a plain mutable static field. It starts null, so any reader must
         * handle null.
         */
        @JvmField
        var cachedIcon: VectorIcon? = null

        // Parameter change masks follow the composer's calling convention: two bits per argument.
        @JvmStatic
        fun ImageRequestComposable(
            imageRequest: Function0<Any?>,
            modifier: UiModifier,
            requestBuilder: Function2<RuntimeComposer, Int, Any?>,
            component: ImageComponent?,
            imageOptions: ImageDisplayOptions,
            onImageStateChanged: Function1<Any?, Any?>?,
            previewPlaceholder: ImagePainter?,
            failure: Function4<Any?, Any?, Any?, Any?, Any?>?,
            composer: RuntimeComposer,
            changed: Int,
            default: Int
        ) {
            // Every path below reaches endRestartGroup, including the early return, so the group
            // opened here is always closed. The key must stay fixed so the composer matches this
            // group across recompositions.
            composer.startRestartGroup(-306786261)
            // Each argument owns a three-bit slot in dirty, the first at bits 1 to 3, the next at
            // 4 to 6, and so on. A slot the caller already filled is kept; otherwise the composer
            // is asked, and the slot gets 4 (at slot 1's scale) when the value changed or 2 when
            // it did not. Bit 0 is left as the caller passed it.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(imageRequest)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(requestBuilder)) 256 else 128
            }
            var component1 = component
            // component is compared only when its default bit (8) is clear. With the bit set, the
            // slot gets the unchanged code 1024, because the value will come from
            // ComponentProviders instead.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if ((default and 8) == 0 && composer.changed(component)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(imageOptions)) 16384 else 8192
            }
            val stateCallbackDefault = default and 0x20
            var onImageStateChanged1 = onImageStateChanged
            // A set default bit fills both low bits of the slot (6 at slot 1's scale). The skip
            // test below reads only the lowest bit of each slot, so a defaulted argument never
            // blocks skipping.
            if (stateCallbackDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(onImageStateChanged)) 131072 else 65536
            }
            val placeholderDefault = default and 0x40
            var previewPlaceholder1 = previewPlaceholder
            if (placeholderDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(previewPlaceholder)) 1048576 else 524288
            }
            // These two slots are fed a literal null instead of a parameter. Their default bits,
            // 0x80 and 0x100, short-circuit to the default mark just like the others.
            if ((default and 0x80) != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or if (composer.changedInstance(null)) 8388608 else 4194304
            }
            if ((default and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (composer.changedInstance(null)) 67108864 else 33554432
            }
            val failureDefault = default and 0x200
            var failure1 = failure
            if (failureDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((0x30000000 and changed) == 0) {
                dirty = dirty or if (composer.changedInstance(failure)) 536870912 else 268435456
            }
            // The mask keeps bit 0 plus the lowest bit of every slot. The compare passes only when
            // bit 0 is clear and every slot holds 2 or 6, never 4. For example, all ten slots at 2
            // give exactly 306783378. Skipping also needs the composer's own skipping flag.
            if ((dirty and 0x12492493) == 306783378 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the stored defaults are still valid, the
                // defaults were resolved on an earlier pass and are not recomputed. The component
                // slot bits (0x1c00) are cleared, which leaves that value's change state unknown
                // to anything that reads dirty later.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((default and 8) != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                } else {
                    if ((default and 8) != 0) {
                        // Resolves the component from ComponentProviders under
                        // ComponentKeys.DEFAULT. Its slot is then cleared as in the branch above.
                        component1 = ComponentProviders.resolve(ComponentKeys.DEFAULT, composer)
                        dirty = dirty and 0x1c00.inv()
                    }
                    if (stateCallbackDefault != 0) {
                        // A defaulted state callback becomes DefaultCallbacks(10). Placeholder and
                        // failure simply become null.
                        onImageStateChanged1 = DefaultCallbacks(10)
                    }
                    if (placeholderDefault != 0) {
                        previewPlaceholder1 = null
                    }
                    if (failureDefault != 0) {
                        failure1 = null
                    }
                }
                composer.endDefaults()
                composer.startReplaceableGroup(-1170611717)
                // In inspection mode with a preview placeholder, the placeholder is drawn as a
                // static image using imageOptions, and imageRequest is never invoked. The mask
                // carries previewPlaceholder's slot (bits 19 to 21, shifted down by 18) into the
                // callee's first slot, and modifier's slot (shifted up by 3) into its third,
                // matching the painter and modifier positions.
                if (composer.consume(InspectionLocals.LocalInspectionMode) as Boolean && previewPlaceholder1 != null) {
                    val alignment = imageOptions.alignment
                    val contentScale = imageOptions.contentScale
                    val alpha = imageOptions.alpha
                    val colorFilter = imageOptions.colorFilter
                    Foundation.image(
                        previewPlaceholder1, imageOptions.contentDescription, modifier, alignment, contentScale, alpha,
                        colorFilter, composer, ((dirty shr 18) and 0xe) or ((dirty shl 3) and 0x380), 0
                    )
                    // Closes the replaceable group and then the restart group before returning, so
                    // nesting stays balanced on this early exit. This restart block passes 0 as
                    // its last argument, where the normal path passes 1.
                    composer.end(false)
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = ImageRequestRestart(
                            imageRequest, modifier, requestBuilder, component1, imageOptions, onImageStateChanged1,
                            previewPlaceholder1, failure1, changed, default, 0
                        )
                        return
                    }
                    return
                }
                composer.end(false)
                // Shifting by 6 brings requestBuilder's slot (bits 7 to 9) down to bits 1 to 3.
                // This lets requestBuilder receive its own change state as (shifted and 0xe).
                val shifted = dirty shr 6
                // Both lambdas are invoked here, on every non-skipped pass, and their results are
                // wrapped in ImageData. The remembered lambda under key -299825609 captures the
                // resolved component, options, failure, request, callback and builder. The mask
                // keeps modifier's slot in place and moves imageOptions' slot (bits 13 to 15) into
                // bits 7 to 9, the third slot, where imageOptions sits in the callee.
                y3_2.a(
                    ImageData(imageRequest.invoke()), modifier, imageOptions,
                    ImageData(requestBuilder.invoke(composer, shifted and 0xe)),
                    ComposableLambdas.rememberLambda(
                        -299825609, composer,
                        ImageContent(component1, imageOptions, failure1, imageRequest, onImageStateChanged1, requestBuilder)
                    ),
                    composer, (dirty and 0x70) or 0x6000 or (shifted and 0x380), 0
                )
            }
            // A scope exists only when the composer can restart this group. The block replays the
            // call with the resolved values but the original changed and default masks.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ImageRequestRestart(
                    imageRequest, modifier, requestBuilder, component1, imageOptions, onImageStateChanged1,
                    previewPlaceholder1, failure1, changed, default, 1
                )
            }
        }

        /**
         * Unpacks two packed longs, x or width in the high 32 bits and y or height in the low 32,
         * into an IntBounds with right = left + width and bottom = top + height. Example: offset
         * (10 shl 32) or 20 and size (30 shl 32) or 40 give left 10, top 20, right 40, bottom 60.
         */
        @JvmStatic
        fun intRectOf(offset: Long, size: Long): IntBounds {
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            return IntBounds(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }

        /**
         * The first ten slots of changed cover state through overscroll, with the fifth slot
         * compared against a constant false. content gets slot 1 of changed1.
         */
        @JvmStatic
        fun LazyGridContent(
            state: GridState,
            modifier: UiModifier?,
            cells: CellLayout?,
            contentPadding: PaddingSpec?,
            arrangement: HorizontalSpacing?,
            verticalSpacing: VerticalSpacing?,
            flingBehavior: FlingHandler?,
            userScrollEnabled: Boolean,
            overscroll: OverscrollHandler?,
            content: Function1<Any?, Any?>,
            composer: RuntimeComposer,
            changed: Int,
            changed1: Int
        ) {
            composer.startRestartGroup(-2072102870)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(cells)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(contentPadding)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or if (composer.changed(false)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.changed(arrangement)) 131072 else 65536
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or if (composer.changed(verticalSpacing)) 1048576 else 524288
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or if (composer.changed(flingBehavior)) 8388608 else 4194304
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or if (composer.changed(userScrollEnabled)) 67108864 else 33554432
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or if (composer.changed(overscroll)) 536870912 else 268435456
            }
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composer.changedInstance(content)) 4 else 2)
            } else {
                changed1
            }
            // The body runs when any slot of dirty lacks its unchanged bit, or when content's slot
            // in changed1 is not 2. shouldExecute also receives dirty's bit 0.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                composer.startDefaults()
                // There are no defaults to resolve here. The group is still opened and closed so
                // the defaults protocol stays the same as in the other composables.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // Packs state's slot into bits 1 to 3 and verticalSpacing's slot (bits 19 to 21,
                // shifted down by 15) into bits 4 to 6, the only two inputs the remembered
                // GridSlots depends on.
                val keyDirty = (dirty and 0xe) or ((dirty shr 15) and 0x70)
                // For each key, a slot of 0 (unknown) gives 0 xor 6 = 6 > 4, so the composer is
                // asked. A slot of 4 means the caller already knows it changed, which invalidates
                // directly. A slot of 2 gives 4, which is not above 4, so the cached GridSlots is
                // kept without a comparison.
                val invalid = ((((keyDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (keyDirty and 6) == 4) or
                    ((((keyDirty and 0x70) xor 0x30) > 32 && composer.changed(verticalSpacing)) || (keyDirty and 0x30) == 32)
                var value = composer.rememberedValue()
                if (invalid || value === RememberSentinel.EMPTY) {
                    // GridSlots is built on first composition and rebuilt only when state or
                    // verticalSpacing changes. Any new key it depends on must be added to invalid
                    // above.
                    value = GridSlots(GridSlotsLambda(28, state, verticalSpacing))
                    composer.updateRememberedValue(value)
                }
                val slots = value as GridSlots
                val shifted = dirty shr 3
                // The slot bits are rearranged to follow lazyGrid's parameter order, which differs
                // from this function's. (dirty1 shl 3) and 0x70 moves content's slot from changed1
                // into slot 2 of the second mask.
                GridComposables.lazyGrid(
                    modifier, cells, slots, contentPadding, flingBehavior, userScrollEnabled, overscroll, arrangement,
                    verticalSpacing, content, composer,
                    (shifted and 0xe000000) or
                        ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (dirty and 0x1c00) or (0xe000 and dirty) or
                            (0x380000 and shifted) or (0x1c00000 and shifted)) or
                        ((dirty shl 12) and 0x70000000),
                    ((dirty shr 18) and 0xe) or ((dirty1 shl 3) and 0x70)
                )
            } else {
                composer.skipToGroupEnd()
            }
            // Registers a replay of this call with the caller's original masks, not the computed
            // dirty values.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GridContentRestart(
                    state, modifier, cells, contentPadding, arrangement, verticalSpacing, flingBehavior,
                    userScrollEnabled, overscroll, content, changed, changed1
                )
            }
        }

        /**
         * Fills in defaults and then delegates to LazyGridContent, passing an overscroll effect
         * taken from Overscroll.rememberEffect on every non-skipped pass.
         */
        @JvmStatic
        fun LazyGrid(
            state: GridState,
            modifier: UiModifier?,
            cells: CellLayout?,
            contentPadding: PaddingSpec?,
            arrangement: HorizontalSpacing?,
            verticalSpacing: VerticalSpacing?,
            flingBehavior: FlingHandler?,
            userScrollEnabled: Boolean,
            content: Function1<Any?, Any?>,
            composer: RuntimeComposer,
            changed: Int,
            default: Int
        ) {
            composer.startRestartGroup(1485410512)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            // Default bit 2 covers modifier and bit 8 covers contentPadding. A set bit gives the
            // slot the default mark, so the composer is not asked about that argument.
            val modifierDefault = default and 2
            var modifier1 = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            // cells' slot gets the unchanged code 0x80 without consulting the composer.
            if ((changed and 0x180) == 0) {
                dirty = dirty or 0x80
            }
            val paddingDefault = default and 8
            var contentPadding1 = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(contentPadding)) 2048 else 1024
            }
            // The fifth slot and the slots for arrangement, vertical spacing, fling and the scroll
            // flag get fixed codes rather than composer comparisons. Only content, in slot 10, is
            // compared here, by instance.
            var dirty2 = dirty or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty2 = 0x16000 or dirty
            }
            var dirty3 = (if ((0xc00000 and changed) == 0) 0x580000 or dirty2 else 0x180000 or dirty2) or 0x6000000
            if ((0x30000000 and changed) == 0) {
                dirty3 = dirty3 or if (composer.changedInstance(content)) 536870912 else 268435456
            }
            var userScrollEnabled1 = userScrollEnabled
            val flingBehavior1: FlingHandler?
            val verticalSpacing1: VerticalSpacing?
            val arrangement1: HorizontalSpacing?
            val cells1: CellLayout?
            if (composer.shouldExecute(dirty3 and 1, (0x12492493 and dirty3) != 306783378)) {
                composer.startDefaults()
                val dirty4: Int
                // On the already-resolved path, the caller's arguments are used as passed.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    cells1 = cells
                    arrangement1 = arrangement
                    flingBehavior1 = flingBehavior
                    // Clears the slots at 0x380, 0x70000 and 0x1c00000, where cells, arrangement
                    // and flingBehavior sit. Those slots become 0, so LazyGridContent compares
                    // those values itself.
                    dirty4 = dirty3 and 0xfe38fc7fL.toInt()
                    verticalSpacing1 = verticalSpacing
                } else {
                    // In this branch, only modifier and contentPadding consult their default bits.
                    // cells, arrangement, vertical spacing, fling and the scroll flag are set from
                    // GridDefaults, Arrangements, the remembered fling and true.
                    modifier1 = if (modifierDefault != 0) BaseModifier.INSTANCE else modifier1
                    cells1 = GridDefaults.cells(composer)
                    if (paddingDefault != 0) {
                        val zero = 0f
                        contentPadding1 = PaddingInsets(zero, zero, zero, zero)
                    }
                    arrangement1 = Arrangements.start
                    val top = Arrangements.top
                    // The DecayFling is remembered and rebuilt only when the decay spec returned
                    // by DecaySpecs.rememberDecay changes between compositions.
                    val decay = DecaySpecs.rememberDecay(composer)
                    val decayChanged = composer.changed(decay)
                    var value = composer.rememberedValue()
                    if (decayChanged || value === RememberSentinel.EMPTY) {
                        value = DecayFling(decay)
                        composer.updateRememberedValue(value)
                    }
                    val fling = value as DecayFling
                    userScrollEnabled1 = true
                    dirty4 = dirty3 and 0xfe38fc7fL.toInt()
                    verticalSpacing1 = top
                    flingBehavior1 = fling
                }
                composer.endDefaults()
                // The mask 0xffffffe drops bit 0, so LazyGridContent runs its own defaults step,
                // and it also cuts off slot 10, leaving overscroll's slot at 0 to be compared.
                // (dirty4 shr 27) and 0xe moves content's slot from bits 28 to 30 into slot 1 of
                // changed1.
                LazyGridContent(
                    state, modifier1, cells1, contentPadding1, arrangement1, verticalSpacing1, flingBehavior1,
                    userScrollEnabled1, Overscroll.rememberEffect(composer), content, composer,
                    0xffffffe and dirty4, (dirty4 shr 27) and 0xe
                )
            } else {
                // The skip path keeps the caller's values so the restart block below replays with
                // them.
                composer.skipToGroupEnd()
                verticalSpacing1 = verticalSpacing
                flingBehavior1 = flingBehavior
                cells1 = cells
                arrangement1 = arrangement
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = GridRestart(
                    state, modifier1, cells1, contentPadding1, arrangement1, verticalSpacing1, flingBehavior1,
                    userScrollEnabled1, content, changed, default
                )
            }
        }

        @JvmStatic
        fun stringMapSerializer(valueSerializer: ValueSerializer): StringMapSerializer {
            val keySerializer = StringValueSerializer.INSTANCE
            return StringMapSerializer(valueSerializer)
        }

        /**
         * Emits one row node, vertically centred, holding a reply icon, the reply title text and a
         * padded close icon whose click runs onCancelAction. Only onCancelAction and modifier take
         * part in change tracking.
         */
        @JvmStatic
        fun ReplyHeader(changed: Int, modifier: UiModifier, onCancelAction: Function0<Any?>, composer: RuntimeComposer) {
            composer.startRestartGroup(1987961550)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(onCancelAction)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 32 else 16
            }
            // 0x13 keeps bit 0 and the lowest bits of the two slots. 18 means both slots are
            // unchanged and bit 0 is clear, and only then may the group be skipped.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val verticalAlignment = Alignments.centerVertically
                val measurePolicy = RowPolicies.measurePolicy(Arrangements.rowDefault, verticalAlignment, composer, 54)
                // The key hash, the local map and the materialized modifier are read before the
                // node is opened. The setters below then write them into that node.
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap
                val materialized = Modifiers.materialize(modifier, composer)
                val constructor = NodeSetters.constructor
                // A node is created only while the composer is inserting; otherwise the existing
                // node is reused. Either way, measure policy, locals, key hash, update and
                // modifier are applied in this order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                RuntimeHelpers.set(localMap, NodeSetters.setLocalMap, composer)
                RuntimeHelpers.setCompositeKeyHash(composer, hashCode, NodeSetters.setCompositeKeyHash)
                RuntimeHelpers.runUpdate(composer, NodeSetters.updateNode)
                RuntimeHelpers.set(materialized, NodeSetters.setModifier, composer)
                val base = BaseModifier.INSTANCE
                val iconModifier = Paddings.all(base, 4f)
                val replyPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_reply, 0, composer)
                val colorsLocal = ThemeLocals.LocalColors
                IconViews.icon(replyPainter, null, iconModifier, (composer.consume(colorsLocal) as ChatColors).iconTint, composer, 440, 0)
                val title = TextHelpers.stringResource(R.string.stream_compose_reply_to_message, composer)
                val titleStyle = (composer.consume(ThemeLocals.LocalTypography) as ChatTypography).body
                TextLabels.text(
                    title, null, (composer.consume(colorsLocal) as ChatColors).textPrimary, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, titleStyle, composer, 0, 0, 65530
                )
                val closeModifier = Paddings.all(base, 6f)
                // Builds a ripple indication for the close button.
                val ripple = Ripples.ripple(0.0f, 6, 0L, false)
                val remembered = composer.rememberedValue()
                // If nothing is remembered yet, the interaction source comes from
                // mk_2.n(composer); otherwise the remembered one is reused.
                val clickableModifier = Foundation.clickableWithIndication(
                    closeModifier,
                    (if (remembered === RememberSentinel.EMPTY) mk_2.n(composer) else remembered) as InteractionSourceState,
                    ripple, false, null, onCancelAction, 28
                )
                IconViews.icon(
                    ResourceHelpers.painterResource(R.drawable.outline_close_24, 0, composer),
                    TextHelpers.stringResource(R.string.stream_compose_cancel, composer), clickableModifier,
                    (composer.consume(colorsLocal) as ChatColors).iconTint, composer, 8, 0
                )
                // end(true) closes the row node opened by startReusableNode; end(false) elsewhere
                // closes plain groups.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Replays with the caller's changed mask, which is passed first here, matching
                // this function's parameter order.
                scope.block = ReplyHeaderRestart(onCancelAction, modifier, changed)
            }
        }

        /**
         * Shows a title, a lazy column of poll options that can be reordered, and a clickable "add
         * option" box below it. The options live in a remembered mutable state seeded from
         * options. Move and add lambdas change that state and report through onQuestionsChanged,
         * while a ReorderListState and an AutoScroller drive dragging within the list.
         */
        @JvmStatic
        fun PollOptionsList(
            modifier: UiModifier?,
            listState: ListScrollState?,
            title: String?,
            options: List<*>?,
            onQuestionsChanged: Function1<Any?, Any?>,
            itemHeight: Float,
            padding: PaddingSpec?,
            composer: RuntimeComposer,
            changed: Int,
            default: Int
        ) {
            composer.startRestartGroup(-2137916969)
            // The modifier slot is always given the default mark 6, so modifier never counts as
            // changed.
            val dirty0 = changed or 6
            var listState1 = listState
            // listState is compared only when its default bit (2) is clear; otherwise its slot is
            // 16, the unchanged code.
            val stateDirty = if ((default and 2) == 0 && composer.changed(listState)) 32 else 16
            val dirty1 = dirty0 or stateDirty
            val dirty2 = dirty1 or 0x80
            val optionsDefault = default and 8
            var options1 = options
            // When options is defaulted (bit 8), its slot gets fixed codes. Otherwise it gets 2048
            // (changed) or 1024 (unchanged).
            val dirty3 = if (optionsDefault != 0) {
                dirty1 or 0xc80
            } else {
                dirty2 or (if (composer.changed(options)) 2048 else 1024)
            }
            // Adds fixed codes for the later slots, including itemHeight's, so none of them are
            // compared by the composer.
            var dirty4 = dirty3 or 0x190000
            var itemHeight1 = itemHeight
            val title1: String?
            val padding1: PaddingSpec?
            val modifier1: UiModifier?
            if ((0x92493 and dirty4) == 599186 && composer.skipping) {
                composer.skipToGroupEnd()
                title1 = title
                padding1 = padding
                modifier1 = modifier
            } else {
                composer.startDefaults()
                val base = BaseModifier.INSTANCE
                val dirty5: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    title1 = title
                    padding1 = padding
                    // Clears listState's slot when it is defaulted, and clears the slots at
                    // 0x70380 in every case, leaving those change states unknown.
                    dirty5 = (if ((default and 2) != 0) dirty4 and 0x70.inv() else dirty4) and 0x70380.inv()
                    modifier1 = modifier
                } else {
                    if ((default and 2) != 0) {
                        // A defaulted listState is replaced by one remembered through
                        // ListStates.remember, which survives recomposition.
                        listState1 = ListStates.remember(composer)
                        dirty4 = dirty4 and 0x70.inv()
                    }
                    // In this branch, title, itemHeight, padding and modifier are set from
                    // resources, dimens, 16 by 4 padding and the base modifier. options becomes an
                    // empty list only when its default bit is set.
                    title1 = TextHelpers.stringResource(R.string.stream_compose_poll_option_title, composer)
                    options1 = if (optionsDefault != 0) emptyList<Any?>() else options1
                    itemHeight1 = (composer.consume(ThemeLocals.LocalDimens) as ChatDimens).pollOptionHeight
                    val horizontal = 16f
                    val vertical = 4f
                    val defaultPadding = PaddingInsets(horizontal, vertical, horizontal, vertical)
                    dirty5 = dirty4 and 0x70380.inv()
                    modifier1 = base
                    padding1 = defaultPadding
                }
                composer.endDefaults()
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceGroup(-1530974529)
                // A slot value of 2048 means the caller reported options as changed. In that case
                // the mutable state is recreated from options1, discarding any reordering or added
                // options held only in the old state.
                val optionsChanged = (dirty5 and 0x1c00) == 2048
                var optionsValue = composer.rememberedValue()
                val empty = RememberSentinel.EMPTY
                if (optionsChanged || optionsValue === empty) {
                    optionsValue = RuntimeHelpers.mutableStateOf(options1)
                    composer.updateRememberedValue(optionsValue)
                }
                val optionsState = optionsValue as MutableValue
                composer.end(false)
                composer.startReplaceGroup(-1530967635)
                val optionsStateChanged = composer.changed(optionsState)
                var moveValue = composer.rememberedValue()
                if (optionsStateChanged || moveValue === empty) {
                    // The move lambda is rebuilt whenever the state object changes, so it always
                    // edits the current list and calls onQuestionsChanged.
                    moveValue = MoveOptionLambda(optionsState, onQuestionsChanged, null)
                    composer.updateRememberedValue(moveValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onMove = moveValue as Function4<Any?, Any?, Any?, Any?, Any?>
                composer.end(false)
                val shifted = dirty5 shr 3
                composer.startReplaceGroup(-645045624)
                val zero = 0f
                val zeroPadding = PaddingInsets(zero, zero, zero, zero)
                composer.startReplaceGroup(1347434050)
                // shifted moves listState's slot (bits 4 to 6) into bits 1 to 3. The xor test
                // works as in LazyGridContent: 0 asks the composer, 4 invalidates directly, and 2
                // keeps the cached value.
                val listStateDirty = (shifted and 0xe) xor 6
                val providerInvalid = (listStateDirty > 4 && composer.changed(listState1)) || (shifted and 6) == 4
                var providerValue = composer.rememberedValue()
                if (providerInvalid || providerValue === empty) {
                    providerValue = ListStateLambda(listState1, 0)
                    composer.updateRememberedValue(providerValue)
                }
                @Suppress("UNCHECKED_CAST")
                val pixelAmountProvider = providerValue as Function0<Any?>
                composer.end(false)
                composer.startReplaceGroup(996643712)
                // The coroutine scope is created once per composition of this group and kept in a
                // ScopeHolder. Later passes reuse it rather than creating a new scope.
                var scrollScopeValue = composer.rememberedValue()
                if (scrollScopeValue === empty) {
                    val coroutineScope = RuntimeHelpers.createCompositionScope(composer)
                    val holder = ScopeHolder(coroutineScope)
                    composer.updateRememberedValue(holder)
                    scrollScopeValue = holder
                }
                val scrollScope = (scrollScopeValue as ScopeHolder).scope
                // rememberUpdatedState lets the long-lived AutoScroller read the newest provider
                // and the 100 value without being rebuilt.
                val providerState = RuntimeHelpers.rememberUpdatedState(pixelAmountProvider, composer)
                val durationState = RuntimeHelpers.rememberUpdatedState(100L, composer)
                composer.startReplaceGroup(1852585201)
                // The AutoScroller is rebuilt when the list state, the scroll scope or the 100
                // value changes. ScrollSpeedLambda(8, ...) reads the provider and duration through
                // the updated states.
                val scrollerInvalid = composer.changed(listState1) or composer.changed(scrollScope) or composer.changed(100L)
                var scrollerValue = composer.rememberedValue()
                if (scrollerInvalid || scrollerValue === empty) {
                    val scrollSpeed = ScrollSpeedLambda(8, providerState, durationState)
                    scrollerValue = AutoScroller(listState1, scrollScope, scrollSpeed)
                    composer.updateRememberedValue(scrollerValue)
                }
                val scroller = scrollerValue as AutoScroller
                composer.end(false)
                composer.end(false)
                val density = composer.consume(PlatformLocals.LocalDensity) as DensityScale
                // Converts the item height from dp-like units to pixels with the current density.
                val itemHeightPx = density.toPx(itemHeight1)
                var reorderScopeValue = composer.rememberedValue()
                if (reorderScopeValue === empty) {
                    val coroutineScope = RuntimeHelpers.createCompositionScope(composer)
                    val holder = ScopeHolder(coroutineScope)
                    composer.updateRememberedValue(holder)
                    reorderScopeValue = holder
                }
                // A second, separate scope is remembered here for the reorder state, independent
                // of the scroll scope above.
                val reorderScope = (reorderScopeValue as ScopeHolder).scope
                val onMoveState = RuntimeHelpers.rememberUpdatedState(onMove, composer)
                val layoutDirection = composer.consume(PlatformLocals.LocalLayoutDirection) as Direction
                // The scroll padding is built from an all-zero PaddingInsets, so every edge is 0
                // px. startOf and endOf still pick sides by layout direction, so changing the
                // padding later keeps left-to-right and right-to-left layouts correct.
                val startPx = density.toPx(Paddings.startOf(zeroPadding, layoutDirection))
                val endPx = density.toPx(Paddings.endOf(zeroPadding, layoutDirection))
                val topPx = density.toPx(zero)
                val bottomPx = density.toPx(zero)
                val scrollPadding = PixelPadding(startPx, endPx, topPx, bottomPx)
                composer.startReplaceGroup(1347465600)
                val axisInvalid = (listStateDirty > 4 && composer.changed(listState1)) || (shifted and 6) == 4
                var axisValue = composer.rememberedValue()
                if (axisInvalid || axisValue === empty) {
                    axisValue = ListStateLambda(listState1, 1)
                    composer.updateRememberedValue(axisValue)
                }
                @Suppress("UNCHECKED_CAST")
                val axisProvider = axisValue as Function0<Any?>
                composer.end(false)
                // The axis is derived from the list state through ListStateLambda(listState1, 1)
                // and read immediately. This value feeds both the invalidation check and the
                // choice of AxisLambda.
                val axisState = RuntimeHelpers.derivedStateOf(axisProvider)
                val axis = axisState.getValue() as ScrollAxis
                composer.startReplaceGroup(1347468268)
                val reorderScopeChanged = composer.changed(reorderScope)
                // The reorder state is rebuilt when the list state, the scope, the item height,
                // the padding object, the scroller or the axis changes. zeroPadding is allocated
                // anew each pass, so whether it counts as changed depends on how the composer
                // compares it.
                val reorderInvalid = ((listStateDirty > 4 && composer.changed(listState1)) || (shifted and 6) == 4) or
                    reorderScopeChanged or composer.changed(itemHeight1) or composer.changed(zeroPadding) or
                    composer.changed(scroller) or composer.changed(axis)
                var reorderValue = composer.rememberedValue()
                if (reorderInvalid || reorderValue === empty) {
                    // Ordinal 0 picks AxisLambda(4) and ordinal 1 picks AxisLambda(5). Any other
                    // ordinal throws i0_2, so a new ScrollAxis constant needs a branch here.
                    val ordinal = (axisState.getValue() as ScrollAxis).ordinal
                    val axisLambda: AxisLambda
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw i0_2(0, 0)
                        }
                        axisLambda = AxisLambda(5)
                    } else {
                        axisLambda = AxisLambda(4)
                    }
                    val itemInfo = ItemInfoLambda(2, listState1)
                    reorderValue = ReorderListState(
                        itemInfo, reorderScope, onMoveState, itemHeightPx, scrollPadding, scroller, layoutDirection, axisLambda
                    )
                    composer.updateRememberedValue(reorderValue)
                }
                val reorderState = reorderValue as ReorderListState
                composer.end(false)
                composer.end(false)
                // The option count caps the list height. For example, 3 options with an item
                // height of 56 and a spacing of 8 allow at most 3 × (56 + 8) = 192; an empty list
                // gives a maximum of 0.
                val optionCount = (optionsState.getValue() as List<*>).size.toFloat()
                val spacing = 8f
                val sidePadding = 16f
                val titleModifier = Paddings.sidesDefaults(base, sidePadding, sidePadding, sidePadding, 0.0f, 8)
                val colorsLocal = ThemeLocals.LocalColors
                val titleColor = (composer.consume(colorsLocal) as ChatColors).textPrimary
                val titleStyle = (composer.consume(ThemeLocals.LocalTypography) as ChatTypography).title
                TextBlocks.text(
                    title1, titleModifier, titleColor, y3_2.q(16), null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 3072, 0, 65520
                )
                val listModifier = Sizes.heightIn(
                    Sizes.fillMaxWidth(Paddings.symmetric(modifier1, sidePadding, spacing), 1.0f),
                    0.0f, optionCount * (itemHeight1 + spacing), 1
                )
                val arrangement = Arrangements.spacedBy(spacing)
                composer.startReplaceGroup(-1530938066)
                // The item content is rebuilt when the options state, the reorder state, the item
                // height or the context instance changes. The context is compared with
                // changedInstance.
                val itemsInvalid = composer.changed(optionsState) or composer.changed(reorderState) or
                    composer.changed(itemHeight1) or composer.changedInstance(context)
                var itemsValue = composer.rememberedValue()
                if (itemsInvalid || itemsValue === empty) {
                    val items = PollItemsLambda(optionsState, reorderState, itemHeight1, context, onQuestionsChanged)
                    composer.updateRememberedValue(items)
                    itemsValue = items
                }
                @Suppress("UNCHECKED_CAST")
                val itemsContent = itemsValue as Function1<Any?, Any?>
                composer.end(false)
                // (dirty5 and 0x70) passes listState's slot in its second position, matching
                // listState's position in the column call.
                LazyLists.column(
                    listModifier, listState1, null, false, arrangement, null, null, false, itemsContent, composer,
                    (dirty5 and 0x70) or 0xc06000, 108
                )
                // Modifiers apply outward in order: full width, fixed item height, horizontal
                // padding of 16, clip to the input shape, then the input field background.
                val addModifier = Foundation.background(
                    Clips.clip(
                        Paddings.symmetricDefaults(Sizes.height(Sizes.fillMaxWidth(base, 1.0f), itemHeight1), sidePadding, 0.0f, 2),
                        (composer.consume(ThemeLocals.LocalShapes) as ChatShapes).inputShape
                    ),
                    (composer.consume(ThemeLocals.LocalComposerTheme) as MessageComposerTheme).inputField.backgroundColor,
                    BasicShapes.rectangle
                )
                composer.startReplaceGroup(-1530805743)
                val addChanged = composer.changed(optionsState)
                var addValue = composer.rememberedValue()
                if (addChanged || addValue === empty) {
                    // The add lambda is keyed only on the state object. onQuestionsChanged is
                    // captured at build time and is not a key.
                    addValue = AddOptionLambda(optionsState, onQuestionsChanged)
                    composer.updateRememberedValue(addValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onAddOption = addValue as Function0<Any?>
                composer.end(false)
                val clickableModifier = Foundation.clickable(7, addModifier, onAddOption, false)
                val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                val hashCode = java.lang.Long.hashCode(composer.compoundKeyHash)
                val localMap = composer.currentLocalMap
                val materialized = Modifiers.materialize(clickableModifier, composer)
                val constructor = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(boxPolicy, NodeSetters.setMeasurePolicy, composer)
                RuntimeHelpers.set(localMap, NodeSetters.setLocalMap, composer)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                // The composite key hash is written only on insert or when the remembered hash
                // differs, which avoids a redundant write on every pass.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    mk_2.p(hashCode, composer, hashCode, setCompositeKeyHash)
                }
                RuntimeHelpers.set(materialized, NodeSetters.setModifier, composer)
                val fullWidth = Sizes.fillMaxWidth(base, 1.0f)
                val centerStart = Alignments.centerStart
                // The hint text is aligned centre-start inside the box and padded with padding1,
                // the caller's or the 16 by 4 default.
                val hintModifier = Paddings.values(BoxScopes.INSTANCE.align(fullWidth, centerStart), padding1)
                TextBlocks.text(
                    TextHelpers.stringResource(R.string.stream_compose_poll_option_description, composer), hintModifier,
                    (composer.consume(colorsLocal) as ChatColors).iconTint, y3_2.q(16), null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 3072, 0, 131056
                )
                // end(true) closes the box node opened by startReusableNode above.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Replays with the resolved values and the caller's original masks.
                scope.block = PollOptionsRestart(
                    modifier1, listState1, title1, options1, onQuestionsChanged, itemHeight1, padding1, changed, default
                )
            }
        }

        /**
         * Hands the migrations and an empty cleanup list to updateData through q0_2, and
         * afterwards runs every cleanup collected in that list. The cleanups run only if
         * updateData returns normally.
         */
        @JvmStatic
        suspend fun runInitializers(migrations: List<*>, api: InitApi) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.updateData(q0_2(migrations, cleanUps, null, 5))
            // Every cleanup runs even after one fails. The first failure is rethrown with the
            // later ones attached as suppressed exceptions, so no failure is lost.
            var cleanUpFailure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    val failure = cleanUpFailure
                    if (failure == null) {
                        cleanUpFailure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            val failure = cleanUpFailure
            if (failure != null) {
                throw failure
            }
        }

        /**
         * Uses java.util.concurrent.TimeUnit.convert, which truncates toward zero and saturates at
         * Long.MIN_VALUE or Long.MAX_VALUE. Example: 1500 milliseconds to seconds gives 1.
         */
        @JvmStatic
        fun convertTimeUnit(value: Long, sourceUnit: UnitOfTime, targetUnit: UnitOfTime): Long {
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        /**
         * Performs the same conversion as convertTimeUnit, with the same truncation and
         * saturation.
         */
        @JvmStatic
        fun convertTimeUnitDirect(value: Long, sourceUnit: UnitOfTime, targetUnit: UnitOfTime): Long {
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        // Multiplies by the unit's length in milliseconds, saturating at 4611686018427387903.
        @JvmStatic
        fun multiplyByMillis(value: Long, unit: UnitOfTime): Long {
            // Only ordinals 2 to 6 have multipliers, running from 1 through 86400000 in
            // milliseconds. Any other unit throws IllegalStateException before the value is
            // examined.
            val multiplier = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
            }
            if (value == 0L) {
                return 0L
            }
            // The cases for a value of 1 and a multiplier of 1 return the other factor directly
            // whenever it stays within the cap.
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // The bit lengths of the two factors are added. A product is always smaller than 2
                // raised to that sum, so below 63 it fits under the cap. Example: 1000 (10 bits) ×
                // 60000 (16 bits) gives 26 bits, so 60000000 is returned.
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) - java.lang.Long.numberOfLeadingZeros(multiplier)
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits, the product still fits in a Long but may exceed the cap, so
                // it is compared. Above 63 bits, the cap is returned without multiplying.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            return 4611686018427387903L
        }

        /**
         * Returns a config that loads the emoji font from a provider, or null when no provider
         * qualifies or its package cannot be read.
         */
        @JvmStatic
        fun createEmojiConfig(context: Context): EmojiFontConfig? {
            val packageManager = context.packageManager
            i4_2.i(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Only providers answering the LOAD_EMOJI_FONT action are considered. The first one
            // whose application has flag bit 1 set (ApplicationInfo.FLAG_SYSTEM) wins, and entries
            // without provider info are skipped.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
                    providerInfo = info
                    break
                }
            }
            val request: FontRequestInfo?
            if (providerInfo != null) {
                request = try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Flag 64 is PackageManager.GET_SIGNATURES. Each signature's bytes are
                    // collected, and the list is wrapped as a single certificate set for the font
                    // request.
                    val signatures = packageManager.getPackageInfo(packageName, 64).signatures!!
                    val list = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        list.add(signature.toByteArray())
                    }
                    val certificates = Collections.singletonList(list)
                    FontRequestInfo(authority, packageName, "emojicompat-emoji-font", certificates)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that disappears between the query and this lookup is logged with
                    // Log.wtf and yields a null request instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                request = null
            }
            return if (request != null) EmojiFontConfig(EmojiFontLoader(context, request)) else null
        }

        /**
         * Builds a MessageComposerTheme section by section: input layout, input field, action
         * icons, audio recording and audio player. Every section is derived from the resolved
         * colors, typography and shapes.
         */
        @JvmStatic
        fun composerTheme(
            isDark: Boolean,
            typography: ChatTypography?,
            shapes: ChatShapes?,
            colors: ChatColors?,
            composer: RuntimeComposer,
            changed: Int,
            default: Int
        ): MessageComposerTheme {
            var isDark1 = isDark
            composer.startReplaceGroup(774981785)
            // Default bits: 1 means isDark comes from the system theme, 2 means default
            // typography, 4 means default shapes, and 8 means default colors.
            if ((default and 1) != 0) {
                isDark1 = Foundation.isDarkTheme(composer)
            }
            // When bit 2 is clear, typography must be non-null or this throws. The same applies to
            // colors when bit 8 is clear. Shapes are passed on without that check.
            val typography1: ChatTypography = (if ((default and 2) != 0) TypographyDefaults.create() else typography)!!
            val shapes1 = if ((default and 4) != 0) ResourceHelpers.defaultShapes() else shapes
            val colors1: ChatColors
            // Default colors come from i4_2.k when dark and i4_2.j otherwise. Each call is wrapped
            // in its own replace group so switching themes replaces the group rather than
            // mismatching it.
            if ((default and 8) != 0) {
                if (isDark1) {
                    composer.startReplaceGroup(10790843)
                    colors1 = i4_2.k(composer)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(10792663)
                    colors1 = i4_2.j(composer)
                    composer.end(false)
                }
            } else {
                colors1 = colors!!
            }
            val composerColors = ColorStyles.composerColors(colors1, composer)
            val alertColor = colors1.alert
            val primaryTextColor = colors1.textPrimary
            val accentColor = colors1.accent
            val iconColor = colors1.iconTint
            // Shifting changed by 3 lines the colors slot (bits 10 to 12) up at bits 7 to 9, where
            // paddingMask later picks it out.
            val shiftedChanged = changed shr 3
            // Each startReplaceGroup must stay paired with one end(false) in the same order.
            // Adding or removing a section without both calls would unbalance the composer's group
            // stack.
            composer.startReplaceGroup(-732579631)
            val size48 = 48f
            val inputSize = ComponentSize(size48, size48)
            val size4 = 4f
            val size2 = 2f
            val dividerSize = ComponentSize(size2, size48)
            val bodyStyle = typography1.body
            val bodyText = ColoredTextStyle(primaryTextColor, bodyStyle)
            val bodyBoldStyle = typography1.bodyBold
            val bodyBoldText = ColoredTextStyle(primaryTextColor, bodyBoldStyle)
            val layoutColors = ColorStyles.composerColors(colors1, composer)
            val size8 = 8f
            // The input layout uses a 48 by 48 size, a 2 by 48 divider, 4 and 8 spacing, and body
            // and bold body text in the primary text color.
            val inputLayout = InputLayoutStyle(
                inputSize, size4, dividerSize, size4, size8, bodyText, size4, bodyBoldText, layoutColors
            )
            composer.end(false)
            val inputField = FieldStyles.inputField(typography1, shapes1, colors1, composer, 0)
            composer.startReplaceGroup(-1411921672)
            val size32 = 32f
            val attachmentsSize = ComponentSize(size32, size32)
            val paddingMask = shiftedChanged and 0x380
            val zero = 0f
            val attachmentsPadding = ComponentPadding(2, zero)
            val addPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_add, 0, composer)
            val size24 = 24f
            val attachmentsIconSize = ComponentSize(size24, size24)
            val attachmentsIcon = IconStyle(addPainter, iconColor, attachmentsIconSize)
            val attachmentsButton = IconContainerStyle(attachmentsSize, attachmentsPadding, attachmentsIcon)
            val commandsSize = ComponentSize(size32, size32)
            val commandsPadding = ComponentPadding(2, zero)
            val commandPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_command, 0, composer)
            val commandsIconSize = ComponentSize(size24, size24)
            val commandsIcon = IconStyle(commandPainter, iconColor, commandsIconSize)
            val commandsButton = IconContainerStyle(commandsSize, commandsPadding, commandsIcon)
            val sendSize = ComponentSize(size48, size48)
            val sendPadding = ComponentPadding(2, zero)
            val sendPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_send, 0, composer)
            val sendIconSize = ComponentSize(size24, size24)
            val sendIcon = IconStyle(sendPainter, iconColor, sendIconSize)
            val sendButton = IconContainerStyle(sendSize, sendPadding, sendIcon)
            val actionIcons = ActionIconsStyle(attachmentsButton, commandsButton, sendButton)
            composer.end(false)
            // recordingMask keeps isDark's and typography's slots, adds 0xc00 for slot 4, and
            // includes the colors slot found through paddingMask.
            val recordingMask = (changed and 0xe) or 0xc00 or (changed and 0x70) or paddingMask
            composer.startReplaceGroup(488600577)
            val recordSize = ComponentSize(size48, size48)
            val defaultPadding = ComponentPadding.DEFAULT
            val micActivePainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_mic_active, 0, composer)
            val micActiveIconSize = ComponentSize(size24, size24)
            val micActiveIcon = IconStyle(micActivePainter, iconColor, micActiveIconSize)
            val recordButton = IconContainerStyle(recordSize, defaultPadding, micActiveIcon)
            val slideTextStyle = TextAppearance.copyWith(
                typography1.caption, colors1.iconTint, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            val arrowPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_arrow_left_black, 0, composer)
            val arrowIconSize = ComponentSize(size24, size24)
            val arrowIcon = IconStyle(arrowPainter, iconColor, arrowIconSize)
            val size96 = 96f
            val slideToCancel = SlideToCancelStyle(slideTextStyle, arrowIcon, size96, size96)
            val size64 = 64f
            val floatingMicSize = ComponentSize(size64, size64)
            val micPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_mic, 0, composer)
            val floatingMicIconSize = ComponentSize(size24, size24)
            val floatingMicIcon = IconStyle(micPainter, accentColor, floatingMicIconSize)
            val floatingMicButton = IconContainerStyle(floatingMicSize, defaultPadding, floatingMicIcon)
            val floatingMicBackground = ColorHelpers.colorResource(R.color.stream_compose_grey_gainsboro, composer)
            val circleShape = CornerShapes.circle
            val floatingMic = FloatingIconStyle(floatingMicButton, floatingMicBackground, circleShape)
            val size88 = 88f
            val lockSize = ComponentSize(size48, size88)
            val lockPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_mic_lock, 0, composer)
            val overlayColor = ColorValues.overlayColor
            val lockIconSize = ComponentSize(size48, size88)
            val lockIcon = IconStyle(lockPainter, overlayColor, lockIconSize)
            val lockButton = IconContainerStyle(lockSize, defaultPadding, lockIcon)
            val lockShape = CornerShapes.rounded(size24)
            val floatingLock = FloatingIconStyle(lockButton, overlayColor, lockShape)
            val lockedSize = ComponentSize(size48, size48)
            val lockedPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_mic_locked, 0, composer)
            val lockedIconSize = ComponentSize(size48, size48)
            val lockedIcon = IconStyle(lockedPainter, overlayColor, lockedIconSize)
            val lockedButton = IconContainerStyle(lockedSize, defaultPadding, lockedIcon)
            val floatingLocked = FloatingIconStyle(lockedButton, overlayColor, circleShape)
            val size16 = 16f
            val controlsOffset = ComponentOffset(size4, size16)
            // The recording controls combine the floating mic, lock and locked icons with a
            // distance of 96 and an offset of 4 by 16.
            val recordingControls = RecordingControlsStyle(floatingMic, floatingLock, floatingLocked, size96, controlsOffset)
            val indicatorSize = ComponentSize(size32, size32)
            val indicatorPadding = ComponentPadding(size4, size4, size4, size4)
            val indicatorPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_mic, 0, composer)
            val indicatorIconSize = ComponentSize(size24, size24)
            val indicatorIcon = IconStyle(indicatorPainter, alertColor, indicatorIconSize)
            val recordIndicator = IconContainerStyle(indicatorSize, indicatorPadding, indicatorIcon)
            val playSize = ComponentSize(size32, size32)
            val playPadding = ComponentPadding(size4, size4, size4, size4)
            val playPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_play, 0, composer)
            val playIconSize = ComponentSize(size24, size24)
            val playIcon = IconStyle(playPainter, accentColor, playIconSize)
            val playButton = IconContainerStyle(playSize, playPadding, playIcon)
            val pauseSize = ComponentSize(size32, size32)
            val pausePadding = ComponentPadding(size4, size4, size4, size4)
            val pausePainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_pause, 0, composer)
            val pauseIconSize = ComponentSize(size24, size24)
            val pauseIcon = IconStyle(pausePainter, accentColor, pauseIconSize)
            val pauseButton = IconContainerStyle(pauseSize, pausePadding, pauseIcon)
            val timerStyle = TextAppearance.copyWith(
                typography1.caption, colors1.iconTint, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            // ((recordingMask shr 6) and 0xe) brings the colors slot from bits 7 to 9 into slot 1,
            // so waveformColors receives the change state of colors1. The 0x30 fills its second
            // slot with the default mark.
            val waveformColors = TextHelpers.waveformColors(colors1, composer, ((recordingMask shr 6) and 0xe) or 0x30, 0)
            val playbackVertical = size8
            val playbackBottom = zero
            val playbackPadding = ComponentPadding(size16, playbackVertical, playbackBottom, playbackVertical)
            val playback = RecordingPlaybackStyle(
                size48, recordIndicator, playButton, pauseButton, timerStyle, waveformColors, playbackPadding
            )
            val deleteSize = ComponentSize(size32, size32)
            val deletePadding = ComponentPadding(size4, size4, size4, size4)
            val deletePainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_delete, 0, composer)
            val deleteIconSize = ComponentSize(size24, size24)
            val deleteIcon = IconStyle(deletePainter, accentColor, deleteIconSize)
            val deleteButton = IconContainerStyle(deleteSize, deletePadding, deleteIcon)
            val stopSize = ComponentSize(size32, size32)
            val stopPadding = ComponentPadding(size4, size4, size4, size4)
            val stopPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_stop_circle, 0, composer)
            val stopIconSize = ComponentSize(size24, size24)
            val stopIcon = IconStyle(stopPainter, alertColor, stopIconSize)
            val stopButton = IconContainerStyle(stopSize, stopPadding, stopIcon)
            val completeSize = ComponentSize(size32, size32)
            val completePadding = ComponentPadding(size4, size4, size4, size4)
            val completePainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_check_circle, 0, composer)
            val completeIconSize = ComponentSize(size24, size24)
            val completeIcon = IconStyle(completePainter, accentColor, completeIconSize)
            val completeButton = IconContainerStyle(completeSize, completePadding, completeIcon)
            val actions = RecordingActionsStyle(size48, deleteButton, stopButton, completeButton)
            val hintVertical = size8
            val hintHorizontal = size16
            val hintPadding = ComponentPadding(hintVertical, hintHorizontal, hintVertical, hintHorizontal)
            // The hint and tooltip backgrounds use the 85 percent white color in dark mode and the
            // 85 percent black color otherwise.
            val hintBackground = ColorHelpers.colorResource(
                if (isDark1) R.color.stream_compose_white_85 else R.color.stream_compose_black_85, composer
            )
            val hintShape = CornerShapes.rounded(hintHorizontal)
            val hintContentPadding = ComponentPadding(2, hintHorizontal)
            val hintTextStyle = TextAppearance.copyWith(
                typography1.body, colors1.textSecondary, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            val hint = RecordingHintStyle(
                size2, hintBackground, hintShape, hintPadding, size48, hintContentPadding, hintTextStyle
            )
            val tooltipPadding = ComponentPadding(2, hintVertical)
            val tooltipBackground = ColorHelpers.colorResource(
                if (isDark1) R.color.stream_compose_white_85 else R.color.stream_compose_black_85, composer
            )
            val tooltipShape = CornerShapes.rounded(size4)
            val tooltipVertical = playbackBottom
            val tooltipContentPadding = ComponentPadding(hintHorizontal, tooltipVertical, hintVertical, tooltipVertical)
            val tooltipTitleStyle = TextAppearance.copyWith(
                typography1.caption, colors1.textSecondary, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            val tooltipBodyStyle = TextAppearance.copyWith(
                typography1.body, colors1.accent, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            val tooltip = RecordingTooltipStyle(
                size2, tooltipBackground, tooltipShape, tooltipPadding, hintHorizontal, size64, hintVertical,
                tooltipContentPadding, tooltipTitleStyle, tooltipBodyStyle
            )
            val audioRecording = AudioRecordingTheme(recordButton, recordingControls, slideToCancel, playback, actions, hint, tooltip)
            composer.end(false)
            // The audio player section opens two nested replace groups, and both are closed before
            // the final theme is assembled.
            composer.startReplaceGroup(-10560454)
            composer.startReplaceGroup(408203002)
            val playerSize = ComponentSize(200f, 50f)
            val playerPadding = ComponentPadding(hintVertical, size2, tooltipVertical, size2)
            val size36 = 36f
            val playerPlaySize = ComponentSize(size36, size36)
            val playerPlayPainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_play, 0, composer)
            // Rebuilds the same slot layout as recordingMask, so the player's waveform colors also
            // receive the colors slot.
            val playerMask = (recordingMask and 0xe) or 0xc00 or (recordingMask and 0x70) or (recordingMask and 0x380)
            val playColor = ColorValues.playColor
            val playerPlayIconSize = ComponentSize(size24, size24)
            val playerPlayIcon = IconStyle(playerPlayPainter, playColor, playerPlayIconSize)
            val playerPlayButton = IconContainerStyle(playerPlaySize, defaultPadding, playerPlayIcon)
            val playerPauseSize = ComponentSize(size36, size36)
            val playerPausePainter = ResourceHelpers.painterResource(R.drawable.stream_compose_ic_pause, 0, composer)
            val playerPauseIconSize = ComponentSize(size24, size24)
            val playerPauseIcon = IconStyle(playerPausePainter, playColor, playerPauseIconSize)
            val playerPauseButton = IconContainerStyle(playerPauseSize, defaultPadding, playerPauseIcon)
            // The progress size has a width of 48 and a NaN height, so no explicit height value is
            // given.
            val progressSize = ComponentSize(size48, Float.NaN)
            val progressTextStyle = TextAppearance.copyWith(
                typography1.caption, colors1.iconTint, 0L, null, null, 0L, 0L, null, null, 16777214
            )
            val progress = ProgressTextStyle(progressSize, defaultPadding, overlayColor, progressTextStyle)
            val playerWaveformColors = TextHelpers.waveformColors(colors1, composer, ((playerMask shr 6) and 0xe) or 0x30, 0)
            val waveform = WaveformLayout(size36, playerWaveformColors)
            val player = AudioPlayerStyle(playerSize, playerPadding, playerPlayButton, playerPauseButton, progress, waveform)
            composer.end(false)
            val audioPlayer = AudioPlayerTheme(player)
            composer.end(false)
            val theme = MessageComposerTheme(composerColors, inputLayout, inputField, actionIcons, audioRecording, audioPlayer)
            // Closes the outermost replace group opened at the start before returning the theme.
            composer.end(false)
            return theme
        }

        /**
         * Returns serializer unchanged when its descriptor already accepts null. Otherwise it is
         * wrapped once in NullableWrapper.
         */
        @JvmStatic
        fun nullableSerializer(serializer: ValueSerializer): ValueSerializer {
            if (serializer.descriptor.isNullable) {
                return serializer
            }
            return NullableWrapper(serializer)
        }

        /**
         * Builds an explicit intent for SearchSuggesterActivity. The query, possibly null, goes
         * under SEARCH_QUERY and the vertical goes under VERTICAL_EXTRA.
         */
        @JvmStatic
        fun buildStyle(context: Context, query: String?, vertical: SearchVertical): Intent {
            val intent = Intent(context, SearchSuggesterActivity::class.java)
            intent.putExtra("SEARCH_QUERY", query)
            intent.putExtra("VERTICAL_EXTRA", vertical)
            return intent
        }

        /**
         * Math.round on a Float rounds half toward positive infinity. For example, left 1.5
         * becomes 2 and top -1.5 becomes -1.
         */
        @JvmStatic
        fun roundFloatPairs(bounds: FloatBounds): IntBounds {
            return IntBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom))
        }

        // Replaces each argument with its string form in place, then fills the %s placeholders.
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val strings = args as Array<Any?>
            // Each entry of the args array is overwritten with its string form before the template
            // is scanned. Null becomes "null".
            for (index in strings.indices) {
                val arg = strings[index]
                val text: String
                if (arg == null) {
                    text = "null"
                } else {
                    text = try {
                        arg.toString()
                    } catch (e: Exception) {
                        // When toString throws an Exception, the argument is shown by class name
                        // and identity hash, and the failure is logged at WARNING instead of being
                        // propagated.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                        "<$objectToString threw ${e.javaClass.name}>"
                    }
                }
                strings[index] = text
            }
            // The capacity is only a size estimate: the template length plus 16 characters per
            // argument.
            val builder = StringBuilder(template.length + strings.size * 16)
            var templateStart = 0
            var i = 0
            while (i < strings.size) {
                // Each %s consumes one argument, from left to right. Scanning stops at the first
                // template without a further %s or once the arguments run out, so surplus %s
                // markers stay as literal text. Example: "a %s b %s" with one argument 1 gives "a
                // 1 b %s".
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(strings[i])
                i++
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            // Arguments left over after the last %s are appended in brackets. Example: "x %s" with
            // 1, 2 and 3 gives "x 1 [2, 3]".
            if (i < strings.size) {
                builder.append(" [")
                builder.append(strings[i])
                for (rest in i + 1 until strings.size) {
                    builder.append(", ")
                    builder.append(strings[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
