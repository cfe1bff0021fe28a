/*
 * Implements one composable function object that picks its body from an integer kind, so a single
 * class can serve as many small content lambdas. Each instance pairs a kind with a content value.
 * invoke receives the composer and the caller's changed bitmask and runs the body for that kind.
 * Most bodies run only when the composer says execution is needed and otherwise skip to the end of
 * the current group. Other kinds hand content to another renderer with fixed flags, and kinds 3
 * and 6 emit a layout node directly through the composer's node calls.
 */
package app.conversation.ui

import app.chat.ui4.AttachmentUi
import com.google.android.gms.internal.ads.mk_2
import app.ui.chips.ComponentsKt
import controls.ContentRow
import controls.PaddedContent
import graphics.ColorMath
import graphics.DialogOwner
import helpers.StringBuilderHelper
import lambdas.ColorSpec
import lambdas.ComposableLambdaFactory
import layout.Arrangements
import layout.BoxMeasure
import layout.CardScope
import layout.ColumnMeasure
import layout.ItemScope
import layout.LifecycleBinding
import node.NodeOps
import runtime.ComposeUtils
import runtime.UiComposer
import runtime.*
import sections.Sections
import theme.ArrayUtils
import theme.ComposeScope
import theme.ContentHost
import theme.Dimensions
import app.ui2.FlowUtils
import app.ui2.LocalThemeColors
import app.ui2.PermissionDialogComposables
import app.ui2.ThemeColors
import theme.TypeScale
import theme.TypographyDefaults
import app.styles.Alignments
import app.styles.ModifierMaterializer
import layout.Modifiers
import widgets.ContentBox

class ComposableLambda : Function2<UiComposer, Int, Unit> {
    // Selects which composable body invoke() runs.
    @JvmField
    val kind: Int

    /**
     * Used by the selected body: some kinds call it with a scope, composer and flags, some with
     * composer and flags only, and the rest hand it to another renderer.
     */
    @JvmField
    val content: ColorSpec

    // The first argument is ignored.
    constructor(ignored: Int, kind: Int, content: ColorSpec) {
        this.kind = kind
        this.content = content
    }

    /**
     * Builds a kind 0 instance, whose body calls content with the Modifiers instance as its scope.
     */
    constructor(content: ColorSpec) {
        kind = 0
        this.content = content
    }

    /**
     * Always builds a kind 17 instance; the int argument has no effect on the result.
     */
    constructor(content: ColorSpec, ignored: Int) {
        kind = 17
        val n = PaddedContent.padding
        val i = PaddedContent.padding
        this.content = content
    }

    /**
     * marker is never read; this overload exists so kind 2 can build its kind 3 child as
     * ComposableLambda(content, 3, 0).
     */
    constructor(content: ColorSpec, kind: Int, marker: Byte) {
        this.kind = kind
        this.content = content
    }

    /**
     * For the skip check, bit 0 of changed goes to shouldExecute, and the second argument is false
     * only when the low two bits are exactly 2. For example, changed = 2 gives (0, false) and
     * changed = 3 gives (1, true).
     */
    override fun invoke(composer: UiComposer, changed: Int) {
        // m is the scope passed to kind 0, the base that kind 3 sizes, and the modifier kind 6
        // materializes.
        val m = Modifiers.INSTANCE
        when (kind) {
            0 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(m, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            1 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The provided alpha depends on theme and content-color luminance. In a light
                // theme it is 1 above 0.5 and 0.87 otherwise; in a dark theme it is 1 below 0.5
                // and 0.87 otherwise. For example, luminance 0.2 in a light theme gives 0.87.
                val s = ComposeScope.alpha
                val o2 = (composer.consume(ArrayUtils.contentColor) as DialogOwner).value
                ComposeUtils.provideLocal(s.provides(if ((composer.consume(LocalThemeColors.local) as ThemeColors).isLight()) {
                            val f1 = ColorMath.luminance(o2)
                            if (f1 > 0.5) 1f else 0.87f
                        } else {
                            val f1 = ColorMath.luminance(o2)
                            if (f1 < 0.5) 1f else 0.87f
                        }), content, composer, 8)
            } else {
                composer.skipToGroupEnd()
            }
            2 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Provides the body text style around a kind 3 lambda built on the same content,
                // so that content is placed inside kind 3's box node.
                PermissionDialogComposables.provideTextStyle((composer.consume(TypographyDefaults.local) as TypeScale).bodyStyle,
                        ComposableLambdaFactory.rememberLambda(-1686273317, composer, ComposableLambda(content, 3, 0)), composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            3 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Emits a box-measured layout node inline.
                val p = Dimensions.defaultSize
                // Sizes m to the default dimension on both axes before it is materialized below.
                val s = LifecycleBinding.size(m, p, p)
                val r0 = BoxMeasure.policy(Alignments.TOP_START, false)
                val hash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val modifier = ModifierMaterializer.materialize(s, composer)
                val factory = NodeOps.CONSTRUCTOR
                // When inserting, a new node is created from the factory; otherwise the current
                // node is reused. Either way, the update calls that follow apply to it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.update(r0, NodeOps.SET_MEASURE_POLICY, composer)
                ComposeUtils.update(locals, NodeOps.SET_LOCALS, composer)
                val setKeyHash = NodeOps.SET_KEY_HASH
                // The key hash is written only on first insertion or when it differs from the
                // remembered value, so unchanged positions skip the update.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    mk_2.p(hash, composer, hash, setKeyHash)
                }
                ComposeUtils.update(modifier, NodeOps.SET_MODIFIER, composer)
                // Content is rendered only after measure policy, locals, key hash and modifier
                // have been set on the node.
                StringBuilderHelper.render(0, composer, content, true)
            } else {
                composer.skipToGroupEnd()
            }
            4 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                FlowUtils.render(content, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // Kinds 5, 7, 8, 12, 14 and 16 to 20 ignore the incoming changed value and forward
            // content with a fixed flag value instead.
            5 -> FlowUtils.render(content, composer, ComposeUtils.changedFlags(1))
            6 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Emits a column-measured layout node inline.
                val r0 = ColumnMeasure.policy(Arrangements.TOP, Alignments.START, composer, 0)
                val hash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocalMap()
                val modifier = ModifierMaterializer.materialize(m, composer)
                val factory = NodeOps.CONSTRUCTOR
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.update(r0, NodeOps.SET_MEASURE_POLICY, composer)
                ComposeUtils.update(locals, NodeOps.SET_LOCALS, composer)
                val setKeyHash = NodeOps.SET_KEY_HASH
                if (composer.inserting || composer.rememberedValue() != hash) {
                    mk_2.p(hash, composer, hash, setKeyHash)
                }
                ComposeUtils.update(modifier, NodeOps.SET_MODIFIER, composer)
                // content runs with the card scope and flags 6, and endNode closes the node opened
                // by startReusableNode.
                content(CardScope.INSTANCE, composer, 6)
                composer.endNode(true)
            } else {
                composer.skipToGroupEnd()
            }
            7 -> ContentHost.render(content, composer, ComposeUtils.changedFlags(1))
            8 -> AttachmentUi.materialTheme(content, composer, ComposeUtils.changedFlags(7))
            9 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(ItemScope.INSTANCE, composer, 6)
            } else {
                composer.skipToGroupEnd()
            }
            // Kinds 10, 11, 13, 15 and any unlisted kind share this body: content is called with
            // the composer and flags 0.
            10 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            11 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // Kinds 12, 14 and 16 send content to the top, middle and bottom section renderers
            // respectively.
            12 -> Sections.top(content, composer, ComposeUtils.changedFlags(7))
            13 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            14 -> Sections.middle(content, composer, ComposeUtils.changedFlags(7))
            15 -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            16 -> Sections.bottom(content, composer, ComposeUtils.changedFlags(7))
            17 -> {
                val n = PaddedContent.padding
                val i = PaddedContent.padding
                // The flag expression 17 + 2 + 420 evaluates to 439 before changedFlags converts
                // it.
                PaddedContent.render(content, composer, ComposeUtils.changedFlags(17 + 2 + 420))
            }
            // Kinds 18 and 20 pass flags built from 55, while kind 19 uses 7.
            18 -> ContentRow.render(content, composer, ComposeUtils.changedFlags(55))
            19 -> ContentBox.render(content, composer, ComposeUtils.changedFlags(7))
            20 -> ComponentsKt.render(content, composer, ComposeUtils.changedFlags(55))
            else -> if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                content(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
