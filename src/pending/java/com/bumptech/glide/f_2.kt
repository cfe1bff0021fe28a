/*
 * Mixes Compose UI pieces with small utilities. The Compose pieces are an anchored handle popup,
 * an image drawn from options, a vertical lazy grid, a poll question input and selection handles.
 * The utilities cover stream-to-string copying, building a file-backed store, drawing a handle
 * into a cached bitmap, saturating time differences, mapping image load states, packing ints and
 * ceiling division. Each composable follows the same steps: fold parameter changes into dirty
 * bits, then run or skip its body, then register a restart lambda that calls it again with the
 * same arguments. f draws through a. q delegates to h. r falls back to m. Shared state is the
 * companion's repository field and the bitmap, canvas and draw scope cached in y3_2's static
 * fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.bumptech.glide

import android.graphics.drawable.Drawable
import androidx.fragment.app.i0_2
import app.AppInstance
import callbacks.ResponseData
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.measurement.y3_2
import com.oblera.iberica.evrezo.R
import common.CommonHolder
import corruption.ReplacingCorruptionHandler
import kotlinx.coroutines.CoroutineScope as TaskScope
import androidx.datastore.core.CorruptionHandler
import datastore.FileBackedStorage
import datastore.PersistentStore
import datastore.StoreDefaults
import datastore.StoreSerializer
import derived.StateReader
import drawcache.DrawCacheScope
import drawing.BitmapDrawScope
import drawing.DrawScopeFunctions
import kotlin.time.DurationUnit as DurationScale
import duration.Durations
import foundation.FoundationFunctions
import foundation.HandleDrawFactory
import androidx.compose.foundation.OverscrollEffect as Overscroll
import androidx.compose.foundation.gestures.FlingBehavior as Fling
import androidx.compose.foundation.gestures.Orientation as ScrollAxis
import glidestate.GlideState
import glidestate.GlideStateFailure
import glidestate.GlideStateIdle
import glidestate.GlideStateLoading
import glidestate.GlideStateSuccess
import graphics.ColorValues
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.GraphicsContext as GraphicsEnv
import graphics.GraphicsFunctions
import androidx.compose.foundation.lazy.grid.LazyGridBeyondBoundsState as GridBeyondBoundsState
import grid.GridMeasurePolicy
import grid.GridRestart
import grid.GridSemanticState
import androidx.compose.foundation.lazy.grid.LazyGridSlotsProvider as GridSlots
import androidx.compose.foundation.lazy.grid.LazyGridState as GridState
import handlers.DefaultCorruptionHandler
import com.skydoves.landscapist.ImageLoadState.Failure as FailureLoadState
import com.skydoves.landscapist.ImageLoadState.None as IdleLoadState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.ImageLoadState as LoadState
import com.skydoves.landscapist.ImageLoadState.Loading as LoadingLoadState
import com.skydoves.landscapist.ImageLoadState.Success as SuccessLoadState
import input.InputFields
import inputcontent.InputLambdas
import java.io.File
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.reflect.KProperty0
import lambda.ComposableBlock
import lambda.ComposableBlocks
import androidx.compose.foundation.layout.Arrangement as Arrangements
import layoutkit.ColumnPolicies
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import androidx.compose.foundation.layout.Arrangement.Horizontal as HorizontalArrangement
import layoutkit.LayoutFunctions
import layoutkit.SizeModifiers
import androidx.compose.foundation.layout.Arrangement.Vertical as VerticalArrangement
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy as LayoutMeasurePolicy
import lazylayout.LazyLayoutFunctions
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement as StickyPlacement
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement.Companion as StickyPlacements
import material.TextComposables
import migration.MigrationInitializer
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeOps
import painting.ImagePainter
import androidx.compose.ui.platform.ViewConfiguration as ViewConfig
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.platform.LocalViewConfiguration
import polls.RestartAction
import popup.PopupOptions
import popup.Popups
import popup.SecureFlagMode
import providers.ItemProviderLambda
import resources.ResourceFunctions
import restart.RestartLambda
import androidx.compose.runtime.Composer as ComposeContext
import androidx.compose.runtime.Composer.Companion as ComposerValues
import runtime.RuntimeToken
import runtime.Snapshots
import scopes.StoreScope
import selection.DefaultHandleRestart
import selection.HandleContent
import selection.HandleDimensions
import androidx.compose.foundation.text.selection.HandlePositionProvider
import selection.HandleRestart
import selection.HandleSemantics
import androidx.compose.foundation.text.selection.OffsetProvider
import sessions.SessionsComponent
import sessions.SessionsComponentImpl
import sessions.SharedSessionRepository
import androidx.compose.ui.text.style.ResolvedTextDirection as ResolvedDirection
import theme.ThemeColors
import theme.ThemeLocals
import theme.ThemeTypography
import app.styles.AlignSpec
import androidx.compose.ui.Alignment.Companion as Alignments
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.styles.UiFunctions
import androidx.compose.ui.Modifier as UiModifier
/**
 * Subclasses must implement o and p, while k and l are optional hooks that return null unless
 * overridden.
 */
abstract class f_2 {
    abstract fun o(e: Throwable?)

    abstract fun p(state: ResponseData?)

    /**
     * Default returns null, so callers must handle the absent value when a subclass does not
     * override it.
     */
    open fun k(): String? {
        return null
    }

    open fun l(): String? {
        return null
    }

    companion object {
        @JvmField
        var a: CommonHolder? = null

        /**
         * Shared session repository, resolved lazily in [n].
         */
        @JvmField
        var b: SharedSessionRepository? = null

        /**
         * Shows [content] in a popup anchored at the offset of [offsetProvider].
         */
        @JvmStatic
        fun a(
            offsetProvider: OffsetProvider,
            alignment: AlignSpec,
            content: ComposableBlock,
            composer: ComposeContext,
            changed: Int,
        ) {
            // In the changed and dirty masks, each parameter owns three bits starting at bit 1,
            // with offsetProvider at 1-3, alignment at 4-6 and content at 7-9. Bit 0 forces
            // execution.
            composer.startRestartGroup(-1090171650)
            var dirty: Int
            if ((changed and 6) == 0) {
                // A zero in the low two bits of a slot means the caller could not vouch for the
                // value, so the composer is asked. Bit 8 picks an instance comparison instead of
                // an equality one. The result is 4 for different or 2 for same.
                dirty = (if (if ((changed and 8) == 0) composer.changed(offsetProvider) else composer.changedInstance(offsetProvider)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(alignment)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 256 else 128
            }
            // 0x93 selects bit 0 plus the low bit pair of each of the three slots. The body is
            // skipped only when all three read "same" (146) and nothing forces a run.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The position provider is rebuilt when alignment is marked different, or when
                // offsetProvider is marked different or its stability bit is set and the composer
                // reports a change.
                val invalid = ((dirty and 0x70) == 32) or
                    ((dirty and 0xe) == 4 || (dirty and 8) != 0 && composer.changed(offsetProvider))
                var provider = composer.rememberedValue()
                // The remembered slot holds the Empty sentinel on first composition, so the
                // provider is also created then.
                if (invalid || provider === ComposerValues.Empty) {
                    provider = HandlePositionProvider(alignment, offsetProvider)
                    composer.updateRememberedValue(provider)
                }
                // The shift moves content's slot (bits 7-9) to bits 10-12, which is where popup
                // expects its fourth argument. 0x180 marks the second argument, null here, as
                // static.
                Popups.popup(
                    provider as HandlePositionProvider,
                    null,
                    PopupOptions(false, SecureFlagMode.Inherit, false),
                    content,
                    composer,
                    ((dirty shl 3) and 0x1c00) or 0x180,
                    2,
                )
            } else {
                composer.skipToGroupEnd()
            }
            // A null scope means nothing read inside can trigger recomposition, so no restart
            // lambda is needed.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambda(offsetProvider, alignment, content, changed, 4))
            }
        }

        /**
         * Packs two ints into one long, [x] in the high half and [y] in the low half.
         */
        @JvmStatic
        fun b(x: Int, y: Int): Long {
            // y is masked before the OR because a negative y would otherwise sign-extend over the
            // high half. For example, b(1, -1) gives 0x00000001FFFFFFFF.
            return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        /**
         * Draws [painter] with the alignment, scaling, alpha and color filter of [options].
         */
        @JvmStatic
        fun c(
            options: ImageOptions,
            modifier: UiModifier,
            painter: ImagePainter,
            composer: ComposeContext,
            changed: Int,
        ) {
            // There is no skip check here, so every recomposition of this group calls image again.
            composer.startRestartGroup(-1825163718)
            val alignment = options.alignment
            val contentScale = options.contentScale
            // The flags shift modifier's slot (bits 4-6) to bits 7-9, matching image's third
            // parameter. The painter slot gets only bit 8 and no changed state, so image compares
            // the painter itself.
            FoundationFunctions.image(
                painter,
                options.contentDescription,
                modifier,
                alignment,
                contentScale,
                options.alpha,
                options.colorFilter,
                composer,
                ((changed shl 3) and 0x380) or 8,
                0,
            )
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambda(options, modifier, painter, changed, 24))
            }
        }

        /**
         * Vertical lazy grid layout.
         */
        @JvmStatic
        fun d(
            modifier: UiModifier,
            state: GridState,
            slots: GridSlots,
            contentPadding: ContentPadding,
            flingBehavior: Fling,
            userScrollEnabled: Boolean,
            overscroll: Overscroll?,
            verticalArrangement: VerticalArrangement,
            horizontalArrangement: HorizontalArrangement,
            content: Function1<*, *>,
            composer: ComposeContext,
            changed: Int,
            changed1: Int,
        ) {
            // dirty holds ten slots: modifier, state, slots, contentPadding, two constant
            // arguments (false, then true), flingBehavior, userScrollEnabled, overscroll and
            // verticalArrangement. dirty1 holds horizontalArrangement at bits 1-3 and content at
            // bits 4-6.
            composer.startRestartGroup(708740370)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(state)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // slots uses an instance comparison when its stability bit (0x200) is set, as in
                // a.
                dirty = dirty or if (if ((changed and 0x200) == 0) composer.changed(slots) else composer.changedInstance(slots)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(contentPadding)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                // The constant false and true are passed through the same change checks as real
                // arguments, so they take part in the masks below.
                dirty = dirty or if (composer.changed(false)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (composer.changed(true)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composer.changed(flingBehavior)) 1048576 else 524288
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if (composer.changed(userScrollEnabled)) 8388608 else 4194304
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (composer.changed(overscroll)) 67108864 else 33554432
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or if (composer.changed(verticalArrangement)) 536870912 else 268435456
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or if (composer.changed(horizontalArrangement)) 4 else 2
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or if (composer.changedInstance(content)) 32 else 16
            }
            // The body is skipped only when every slot of dirty reads "same" and both dirty1 slots
            // also read "same".
            if (composer.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18, dirty and 1)) {
                composer.startDefaults()
                // When the restart path already has defaults (bit 0) and they are still valid, the
                // defaults block is skipped. No parameter here has a default value to fill in.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                // Shifting right by 3 moves state's slot from bits 4-6 down to bits 1-3, so the
                // checks below can test it like a first parameter.
                val shifted = dirty shr 3
                val stateBits = shifted and 0xe
                val itemBits = stateBits or (dirty1 and 0x70)
                // rememberUpdatedState lets the derived item provider read the newest content
                // lambda without being rebuilt when only the content changes.
                val latestContent = Snapshots.rememberUpdatedState(content, composer)
                // (x xor 6) > 4 is true for an unknown slot (0) or any value with the stability
                // bit set, and then the composer is asked. A slot equal to 4 (different) forces
                // true. Same (2) and static (6) yield false. Only state drives this rebuild.
                val itemProviderChanged = ((itemBits and 0xe) xor 6) > 4 && composer.changed(state) || (itemBits and 6) == 4
                var itemProvider = composer.rememberedValue()
                val empty = ComposerValues.Empty
                if (itemProviderChanged || itemProvider === empty) {
                    val policy = RuntimeToken.EQUALITY_POLICY
                    val contentState = Snapshots.derivedStateOf(StateReader(latestContent, 16), policy)
                    val providerState = Snapshots.derivedStateOf(ItemProviderLambda(28, contentState, state), policy)
                    // A property reference to the derived state is remembered, so the layout reads
                    // the current provider through it on each access.
                    itemProvider = providerState::value
                    composer.updateRememberedValue(itemProvider)
                }
                val itemProviderProperty = itemProvider as KProperty0<*>
                // (dirty shr 9) and 0x70 moves the constant false argument from bits 13-15 to bits
                // 4-6. The semantics state therefore depends on state and that argument.
                val semanticBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticChanged = (((semanticBits and 0xe) xor 6) > 4 && composer.changed(state) || (semanticBits and 6) == 4) or
                    (((semanticBits and 0x70) xor 0x30) > 32 && composer.changed(false) || (semanticBits and 0x30) == 32)
                var semanticState = composer.rememberedValue()
                if (semanticChanged || semanticState === empty) {
                    semanticState = GridSemanticState(state)
                    composer.updateRememberedValue(semanticState)
                }
                val gridSemantics = semanticState as GridSemanticState
                var remembered = composer.rememberedValue()
                // The coroutine scope is created once and kept for as long as this group stays in
                // composition, so the measure policy always sees the same scope.
                if (remembered === empty) {
                    remembered = Snapshots.createCoroutineScope(composer)
                    composer.updateRememberedValue(remembered)
                }
                val coroutineScope = remembered as TaskScope
                val graphics = composer.consume(LocalGraphicsContext) as GraphicsEnv
                // Sticky items stick to the top only while no scroll capture is running. During
                // capture, null disables sticky placement.
                val stickyPlacement: StickyPlacement? =
                    if (!(composer.consume(LocalScrollCaptureInProgress) as Boolean)) StickyPlacements.StickToTopPlacement else null
                // The mask keeps state through the true argument (bits 4-18).
                // horizontalArrangement moves from dirty1 bits 1-3 to bits 19-21, and
                // verticalArrangement moves from bits 28-30 to 22-24. For example, a
                // verticalArrangement marked different (4 << 28) becomes 0x1000000, which makes
                // the check at 342 true.
                val policyBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val stateChanged = ((policyBits and 0x70) xor 0x30) > 32 && composer.changed(state) || (policyBits and 0x30) == 32
                val layoutChanged = (((policyBits and 0x380) xor 0x180) > 256 && composer.changed(slots) || (policyBits and 0x180) == 256) or
                    stateChanged or
                    (((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changed(contentPadding) || (policyBits and 0xc00) == 2048) or
                    (((policyBits and 0xe000) xor 0x6000) > 16384 && composer.changed(false) || (policyBits and 0x6000) == 16384) or
                    (((policyBits and 0x70000) xor 0x30000) > 131072 && composer.changed(true) || (policyBits and 0x30000) == 131072) or
                    (((policyBits and 0x380000) xor 0x180000) > 1048576 && composer.changed(horizontalArrangement) || (policyBits and 0x180000) == 1048576)
                val anyChanged = (((policyBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(verticalArrangement) || (policyBits and 0xc00000) == 8388608) or
                    layoutChanged or
                    composer.changed(graphics)
                var measurePolicy = composer.rememberedValue()
                // The measure policy is rebuilt when any layout input or the graphics context
                // changes. Otherwise the remembered instance is reused across recompositions.
                if (anyChanged || measurePolicy === empty) {
                    measurePolicy = GridMeasurePolicy(
                        state,
                        contentPadding,
                        itemProviderProperty,
                        slots,
                        verticalArrangement,
                        horizontalArrangement,
                        coroutineScope,
                        graphics,
                        stickyPlacement,
                    )
                    composer.updateRememberedValue(measurePolicy)
                }
                val layoutPolicy = measurePolicy as LayoutMeasurePolicy
                val orientation = ScrollAxis.Vertical
                val beyondBounds: UiModifier
                // Scrolling-enabled and disabled paths use replace groups with different keys, so
                // switching between them swaps the remembered beyond-bounds state cleanly instead
                // of misreading slots.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(27281635)
                    // (shifted and 6) == 4 tests state's "different" value, because stateBits is
                    // shifted and 0xe.
                    val beyondBoundsChanged = (stateBits xor 6) > 4 && composer.changed(state) || (shifted and 6) == 4
                    var beyondBoundsState = composer.rememberedValue()
                    if (beyondBoundsChanged || beyondBoundsState === empty) {
                        beyondBoundsState = GridBeyondBoundsState(state)
                        composer.updateRememberedValue(beyondBoundsState)
                    }
                    beyondBounds = LazyLayoutFunctions.beyondBoundsModifier(
                        beyondBoundsState as GridBeyondBoundsState,
                        state.beyondBoundsInfo,
                        false,
                        orientation,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(27577840)
                    composer.endReplaceGroup()
                    beyondBounds = EmptyModifier
                }
                // Modifier order matters: remeasurement and await-layout hooks come first, then
                // semantics, then beyond-bounds and item animation, and scrollable wraps them all.
                // The prefetch state and measure policy go to lazyLayout itself.
                LazyLayoutFunctions.lazyLayout(
                    itemProviderProperty,
                    FoundationFunctions.scrollable(
                        LazyLayoutFunctions.semanticsModifier(
                            modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
                            itemProviderProperty,
                            gridSemantics,
                            orientation,
                            userScrollEnabled,
                            false,
                        ).then(beyondBounds).then(state.itemAnimator.modifier),
                        state,
                        orientation,
                        overscroll,
                        userScrollEnabled,
                        false,
                        flingBehavior,
                        state.interactionSource,
                        null,
                    ),
                    state.prefetchState,
                    layoutPolicy,
                    composer,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Every original argument and both raw changed masks are captured, so a restart
                // reruns d with the same inputs.
                scope.updateScope(GridRestart(
                    modifier,
                    state,
                    slots,
                    contentPadding,
                    flingBehavior,
                    userScrollEnabled,
                    overscroll,
                    verticalArrangement,
                    horizontalArrangement,
                    content,
                    changed,
                    changed1,
                ))
            }
        }

        /**
         * Poll question input with its title above it.
         */
        @JvmStatic
        fun e(
            modifier: UiModifier?,
            title: String?,
            question: String,
            onQuestionChanged: (String) -> Unit,
            composer: ComposeContext,
            changed: Int,
            changed1: Int,
        ) {
            composer.startRestartGroup(1361606690)
            // Bit 0 of changed1 marks that the caller omitted modifier. The slot is then set to 6
            // (static) without asking the composer.
            val defaultModifier = changed1 and 1
            var dirty: Int
            var currentModifier: UiModifier?
            if (defaultModifier != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else {
                currentModifier = modifier
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            }
            // 0x10 marks the title slot (bits 4-6) as "same" without checking it, so title never
            // makes the body run by itself.
            var dirtyAll = dirty or 0x10
            if ((changed and 0x180) == 0) {
                dirtyAll = dirtyAll or if (composer.changed(question)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirtyAll = dirtyAll or if (composer.changedInstance(onQuestionChanged)) 2048 else 1024
            }
            val currentTitle: String?
            if ((dirtyAll and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
                currentTitle = title
            } else {
                composer.startDefaults()
                val emptyModifier = EmptyModifier
                val inputDirty: Int
                // The restart path keeps the passed title. Any run that recomputes defaults takes
                // the title from the string resource, and the modifier falls back to EmptyModifier
                // when omitted.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    currentTitle = title
                    // Clearing bits 4-6 drops the title slot before the bits are forwarded to the
                    // text input.
                    inputDirty = dirtyAll and 0x70.inv()
                } else {
                    if (defaultModifier != 0) {
                        currentModifier = emptyModifier
                    }
                    currentTitle = ResourceFunctions.stringResource(R.string.stream_compose_poll_questions_title, composer)
                    inputDirty = dirtyAll and 0x70.inv()
                }
                composer.endDefaults()
                // The column gets 16 dp of padding on the given modifier, or on an empty one when
                // the modifier is null.
                val paddedModifier = (currentModifier ?: EmptyModifier).padding(16f.dp)
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = d2.a_2.c(paddedModifier, composer)
                val factory = NodeOps.Constructor
                // A layout node is created on first insertion and reused after. Measure policy,
                // composition locals, key hash and modifier are set on it in that order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                p1.h_2.G(columnPolicy, NodeOps.SetMeasurePolicy, composer)
                p1.h_2.G(locals, NodeOps.SetResolvedCompositionLocals, composer)
                val setKeyHash = NodeOps.SetCompositeKeyHash
                // The key hash is written only when inserting or when the remembered hash differs,
                // which avoids redundant updates.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    mk_2.p(keyHash, composer, keyHash, setKeyHash)
                }
                p1.h_2.G(materialized, NodeOps.SetModifier, composer)
                val titleModifier = emptyModifier.padding(bottom = 8f.dp)
                val titleColor = (composer.consume(ThemeLocals.LOCAL_COLORS) as ThemeColors).textPrimary
                val titleStyle = (composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY) as ThemeTypography).titleStyle
                TextComposables.text(
                    currentTitle,
                    titleModifier,
                    titleColor,
                    y3_2.q(16),
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    titleStyle,
                    composer,
                    3120,
                    0,
                    65520,
                )
                // question and onQuestionChanged become the input's first two arguments. The
                // remaining nulls and zeros leave its defaults in place.
                InputFields.textInput(
                    question,
                    onQuestionChanged,
                    null,
                    null,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    InputLambdas.DECORATION,
                    composer,
                    (inputDirty shr 6) and 0x7e,
                    1020,
                )
                // Closes the node opened by startReusableNode, so its children are the title and
                // the input.
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart captures currentModifier and currentTitle as resolved here, not the
                // raw arguments.
                scope.updateScope(RestartAction(currentModifier, currentTitle, question, onQuestionChanged, changed, changed1, 4, false))
            }
        }

        /**
         * Selection handle, drawn on the left or right side depending on the
         * text direction and whether the handles are crossed.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun f(
            offsetProvider: OffsetProvider,
            isStartHandle: Boolean,
            direction: ResolvedDirection,
            handlesCrossed: Boolean,
            minTouchTargetSize: Long,
            lineHeight: Float,
            modifier: UiModifier,
            composer: ComposeContext,
            changed: Int,
        ) {
            composer.startRestartGroup(-466280168)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (if ((changed and 8) == 0) composer.changed(offsetProvider) else composer.changedInstance(offsetProvider)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(isStartHandle)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(direction.ordinal)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changed(handlesCrossed)) 2048 else 1024
            }
            if ((changed and 0x6000) == 0) {
                // minTouchTargetSize's slot (bits 13-15) is always marked "same" (0x2000) without
                // asking the composer. lineHeight's slot (bits 16-18) is never set.
                dirty = dirty or 0x2000
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (composer.changed(modifier)) 1048576 else 524288
            }
            val touchTargetSize: Long
            // 0x82493 covers bit 0 plus the slots of offsetProvider, isStartHandle, direction,
            // handlesCrossed, minTouchTargetSize and modifier. 533650 means all of them read
            // "same".
            if (composer.shouldExecute((dirty and 0x82493) != 533650, dirty and 1)) {
                composer.startDefaults()
                var size = minTouchTargetSize
                val current: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // Clearing 0xe000 drops minTouchTargetSize's slot from the bits used below.
                    current = dirty and 0xe000.inv()
                } else {
                    current = dirty and 0xe000.inv()
                    // Unspecified size marker.
                    size = 9205357640488583168L
                }
                composer.endDefaults()
                val isLeft: Boolean
                if (isStartHandle) {
                    // The start handle sits on the left for Ltr text unless the handles are
                    // crossed, and for Rtl text only when they are crossed. The end handle takes
                    // the opposite side. For example, a start handle in Rtl that is not crossed is
                    // on the right.
                    isLeft = direction == ResolvedDirection.Ltr && !handlesCrossed || direction == ResolvedDirection.Rtl && handlesCrossed
                } else {
                    isLeft = !(direction == ResolvedDirection.Ltr && !handlesCrossed || direction == ResolvedDirection.Rtl && handlesCrossed)
                }
                // A left handle passes TOP_RIGHT and a right handle passes TOP_LEFT as the
                // alignment given to a.
                val referencePoint = if (isLeft) UiFunctions.TOP_RIGHT else UiFunctions.TOP_LEFT
                val providerBits = current and 0xe
                // Semantics are rebuilt when offsetProvider or isStartHandle is marked different,
                // or when the computed side changes.
                val semanticsChanged = (providerBits == 4 || (current and 8) != 0 && composer.changedInstance(offsetProvider)) or
                    ((current and 0x70) == 32) or
                    composer.changed(isLeft)
                var semantics = composer.rememberedValue()
                if (semanticsChanged || semantics === ComposerValues.Empty) {
                    semantics = HandleSemantics(offsetProvider, isStartHandle, isLeft)
                    composer.updateRememberedValue(semantics)
                }
                val semanticModifier = modifier.semantics(false, semantics as androidx.compose.ui.semantics.SemanticsPropertyReceiver.() -> Unit)
                val viewConfig = composer.consume(LocalViewConfiguration) as ViewConfig
                touchTargetSize = size
                // a receives only offsetProvider's bits from this group. Alignment is left unknown
                // so a checks it, and content is marked static (0x180).
                a(
                    offsetProvider,
                    referencePoint,
                    ComposableBlocks.rememberBlock(
                        1365123137,
                        composer,
                        HandleContent(viewConfig, touchTargetSize, isLeft, semanticModifier, offsetProvider),
                    ),
                    composer,
                    providerBits or 0x180,
                )
            } else {
                composer.skipToGroupEnd()
                touchTargetSize = minTouchTargetSize
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The resolved touchTargetSize is saved, so a restart passes the value used in
                // this run rather than the original argument.
                scope.updateScope(HandleRestart(offsetProvider, isStartHandle, direction, handlesCrossed, touchTargetSize, lineHeight, modifier, changed))
            }
        }

        /**
         * Default selection handle: a fixed-size spacer that draws the handle.
         */
        @JvmStatic
        fun g(modifier: UiModifier, iconVisible: () -> Any?, isLeft: Boolean, composer: ComposeContext, changed: Int) {
            composer.startRestartGroup(2111672474)
            // modifier honours the caller's bits, but iconVisible and isLeft are always checked by
            // the composer.
            val dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
                (if (composer.changedInstance(iconVisible)) 32 else 16) or
                (if (composer.changed(isLeft)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The handle is a spacer fixed to the handle width and height. Drawing is added by
                // a composed modifier built from iconVisible and isLeft.
                LayoutFunctions.spacer(
                    UiFunctions.composed(
                        SizeModifiers.size(modifier, HandleDimensions.HANDLE_WIDTH, HandleDimensions.HANDLE_HEIGHT),
                        HandleDrawFactory(iconVisible, isLeft),
                    ),
                    composer,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DefaultHandleRestart(changed, modifier, iconVisible, isLeft))
            }
        }

        /**
         * Reads the content of a [Reader] and writes it into a [Writer].
         *
         * @param writer The [Writer] to write to.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun h(reader: Reader, writer: Writer) {
            // Copies in chunks of DEFAULT_BUFFER_SIZE chars. Neither stream is closed or flushed
            // here, so the caller owns both.
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var read = reader.read(buffer)
            // read returns -1 at end of stream. A zero-length read writes nothing and reads again.
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
        }

        /**
         * Creates a file-backed store that runs the given [migrations] before first use.
         */
        @JvmStatic
        fun i(
            serializer: StoreSerializer,
            corruptionHandler: ReplacingCorruptionHandler?,
            migrations: List<*>,
            scope: StoreScope,
            produceFile: () -> File,
        ): PersistentStore {
            // The file is not produced here. produceFile is handed to the storage, which calls it
            // when it needs the file.
            val storage = FileBackedStorage(serializer, StoreDefaults.COORDINATOR_FACTORY, produceFile)
            // Without a caller-supplied handler, a DefaultCorruptionHandler is used, so the store
            // always has one.
            val handler: CorruptionHandler = corruptionHandler ?: DefaultCorruptionHandler(22)
            // All migrations go into one initializer task, which the store runs before first use.
            val initTasks = listOf(MigrationInitializer(migrations, null, 12))
            return PersistentStore(storage, initTasks, handler, scope)
        }

        /**
         * Draws a handle shape of the given [radius] into a shared bitmap,
         * reusing the cached bitmap while it is large enough.
         */
        @JvmStatic
        fun j(scope: DrawCacheScope, radius: Float): graphics.BitmapImage {
            // The bitmap is square with side twice the rounded-up radius. For example, radius 5.3
            // gives ceil 6 and a 12 by 12 bitmap.
            val bitmapSize = ceil(radius).toInt() * 2
            var image = y3_2.b
            var canvas = y3_2.c
            var drawScope = y3_2.d
            // The cached bitmap and its canvas are replaced only when missing or too small in
            // either dimension. A smaller radius reuses a larger bitmap, so the cache never
            // shrinks.
            if (image == null || canvas == null || bitmapSize > image.bitmap.width || bitmapSize > image.bitmap.height) {
                image = GraphicsFunctions.createImageBitmap(bitmapSize, bitmapSize, 1)
                y3_2.b = image
                canvas = GraphicsFunctions.canvasOf(image)
                y3_2.c = canvas
            }
            // The draw scope is created once and kept in y3_2 for later calls.
            if (drawScope == null) {
                drawScope = BitmapDrawScope()
                y3_2.d = drawScope
            }
            val params = drawScope.drawParams
            val layoutDirection = scope.params.layoutDirection
            val bitmap = image.bitmap
            val width = bitmap.width.toFloat()
            val height = bitmap.height.toFloat()
            // Width and height are packed as float bits, high and low halves, which is the size
            // format the draw parameters hold.
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The shared draw scope's density, direction, canvas and size are saved here and
            // restored after drawing. Other users of the scope then see their own values again.
            val previousDensity = params.density
            val previousDirection = params.layoutDirection
            val previousCanvas = params.canvas
            val previousSize = params.size
            params.density = scope
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            params.size = packedSize
            canvas.save()
            // The whole bitmap is cleared first (the Clear blend mode; a transparent fill alone
            // changes nothing) because a reused bitmap still holds the previous shape and may be
            // larger than this one.
            DrawScopeFunctions.drawRect(drawScope, ColorValues.TRANSPARENT, 0L, drawScope.currentSize(), 0f, null, null, BlendMode.Clear, 58)
            // Fills a radius by radius square at the top-left corner. Combined with the circle
            // below, it gives a round shape with one square corner.
            DrawScopeFunctions.drawRect(
                drawScope,
                GraphicsFunctions.color(4278190080L),
                0L,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                0f,
                null,
                120,
            )
            // The circle is centred at (radius, radius), so it touches the left and top edges and
            // overlaps the square.
            DrawScopeFunctions.drawCircle(
                drawScope,
                GraphicsFunctions.color(4278190080L),
                radius,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                null,
                120,
            )
            // canvas.restore pairs with the save above, and the draw parameters are reset in the
            // same order they were set.
            canvas.restore()
            params.density = previousDensity
            params.layoutDirection = previousDirection
            params.canvas = previousCanvas
            params.size = previousSize
            // The returned image is the shared cached bitmap, so a later call redraws over the
            // same pixels.
            return image
        }

        /**
         * Returns the infinite duration with the sign of [value].
         */
        @JvmStatic
        fun m(value: Long): Long {
            // Zero counts as non-negative and maps to positive infinity.
            if (value < 0L) {
                return Durations.NEG_INFINITE
            }
            return Durations.INFINITE
        }

        /**
         * Resolves the repository from the app component on first call and caches it in b. Later
         * calls reuse it and refresh only while it is active. Any exception, including the one
         * thrown when b is still null, is caught and ignored, so callers never see a failure.
         */
        @JvmStatic
        fun n() {
            try {
                if (b == null) {
                    val component = AppInstance.current().component(SessionsComponent::class.java) as SessionsComponentImpl
                    b = component.repositoryProvider.get() as SharedSessionRepository
                }
                val repository = b
                    ?: throw UninitializedPropertyAccessException("lateinit property sharedSessionRepository has not been initialized")
                if (repository.active) {
                    repository.refresh()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Reads the reader to its end through h and returns everything as one string. The reader
         * is left open.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun q(reader: Reader): String {
            val writer = StringWriter()
            h(reader, writer)
            return writer.toString()
        }

        /**
         * Difference of two time marks in the given unit, saturating to an
         * infinite duration when it does not fit.
         */
        @JvmStatic
        fun r(value: Long, minuend: Long, unit: DurationScale): Long {
            // The subtraction may wrap, so the sign test below checks it before the difference is
            // trusted.
            val other = value - minuend
            // Overflow happened when value and minuend differ in sign and the result took
            // minuend's sign. For example, Long.MAX_VALUE minus -1 wraps to Long.MIN_VALUE and is
            // caught here.
            if (((other xor value) and (other xor minuend).inv()) < 0L) {
                val millis = DurationScale.MILLISECONDS
                if (unit < millis) {
                    // Overflowed: split into whole milliseconds and the remainder in the finer unit.
                    val unitScale = e_2.i(1L, millis, unit)
                    // Subtracting the quotients and the remainders separately keeps each
                    // difference small enough to fit, and the two parts are then summed as
                    // durations.
                    val millisPart = value / unitScale - minuend / unitScale
                    val remainderPart = value % unitScale - minuend % unitScale
                    return Durations.plus(d_2.A(millisPart, millis), d_2.A(remainderPart, unit))
                }
                // The overflow flipped the sign of the result.
                return Durations.negate(m(other))
            }
            // Without overflow, the plain difference is converted in the requested unit.
            return d_2.A(other, unit)
        }

        /**
         * Maps a generic image load state to the Glide-specific state.
         */
        @JvmStatic
        fun s(state: LoadState): GlideState {
            // Each of the four known load states maps to its Glide counterpart.
            if (state is IdleLoadState) {
                return GlideStateIdle.INSTANCE
            }
            if (state is LoadingLoadState) {
                return GlideStateLoading.INSTANCE
            }
            if (state is SuccessLoadState) {
                // Data that is not a Drawable becomes null rather than causing a cast failure.
                return GlideStateSuccess(state.data as? Drawable, state.dataSource)
            }
            // Any load state other than the four known ones throws.
            if (state !is FailureLoadState) {
                throw i0_2(0, 0)
            }
            return GlideStateFailure(state.data as? Drawable, state.reason)
        }

        /**
         * Converts a long holding two packed ints into a long holding the same
         * two values as packed floats.
         */
        @JvmStatic
        fun t(value: Long): Long {
            // Each 32-bit half is read as a signed int, converted to a float, and stored as raw
            // float bits in the same half. For example, the output of b(3, 4) becomes the bits of
            // 3.0f and 4.0f.
            val high = (value shr 32).toInt().toFloat().toRawBits().toLong()
            return ((value and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Calculates the ceiling of the division of two integers.
         *
         * @param dividend The dividend.
         * @param divisor The divisor.
         *
         * @return The ceiling of `dividend / divisor`.
         */
        @JvmStatic
        fun u(
            dividend: Int,
            divisor: Int,
        ): Int {
            // The mode is fixed to CEILING, so the result is always the ceiling of the quotient.
            val mode = RoundingMode.CEILING
            if (divisor == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Integer division truncates toward zero. An exact division returns at once.
            val divided = dividend / divisor
            val remainder = dividend - divisor * divided
            if (remainder == 0) return divided
            val signs = dividend xor divisor
            // increment is +1 when dividend and divisor share a sign (a positive true quotient)
            // and -1 otherwise, because the sign bit of the XOR is spread by the shift.
            val increment = 1 or (signs shr 31)
            return when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> divided
                RoundingMode.FLOOR -> if (increment < 0) divided + increment else divided
                RoundingMode.UP -> divided + increment
                // CEILING moves up only for a positive quotient, since truncation already rounds
                // negative quotients up. For example, u(7, 2) is 3 + 1 = 4, and u(-7, 2) stays at
                // -3.
                RoundingMode.CEILING -> if (increment > 0) divided + increment else divided
                RoundingMode.HALF_DOWN,
                RoundingMode.HALF_UP,
                RoundingMode.HALF_EVEN,
                -> {
                    val absRemainder = abs(remainder)
                    val cmpRemainderToHalfDivisor = absRemainder - (abs(divisor) - absRemainder)
                    if (cmpRemainderToHalfDivisor == 0) {
                        divided
                    } else if (cmpRemainderToHalfDivisor > 0) divided + increment else divided
                }
            }
        }
    }
}
