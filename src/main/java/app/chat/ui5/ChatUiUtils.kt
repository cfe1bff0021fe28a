@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui5

import actionkinds.PrimaryActionKind
import actionkinds.SecondaryActionKind
import actions.ActionItem
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as ExpandedTypeAlias
import android.graphics.Typeface
import android.widget.TextView
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeSignatureMappingKt as TypeBoxing
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInTypes
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt as NoOpCallbacks
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap as JavaClassMapping
import androidx.compose.ui.draw.clip
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.i4_2
import x1.d_2 as ComposableLambdas
import kotlinx.coroutines.CoroutineScope as TaskScope
import crashguard.CrashGuard
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind as DeclarationKind
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor as PackageFragmentNode
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor as TypeAliasNode
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameterNode
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PackageFragmentDescriptorImpl as PackageFragmentBase
import androidx.compose.ui.window.DialogProperties as DialogOptions
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow as ValueFlow
import kotlinx.coroutines.flow.map
import flowstate.DerivedFlow
import kotlin.reflect.jvm.internal.impl.builtins.FunctionTypesKt as FunctionTypes
import androidx.compose.foundation.gestures.FlingBehavior as FlingBehaviorRef
import androidx.compose.foundation.gestures.Orientation as ScrollOrientation
import androidx.compose.ui.graphics.Color as Colors
import androidx.compose.ui.graphics.GraphicsContext as GraphicsContextRef
import androidx.compose.ui.graphics.SolidColor as SolidFill
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt as InlineClasses
import io.getstream.chat.android.models.User
import java.lang.reflect.InvocationTargetException
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as AnnotationFqNames
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName as InternalNames
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType as JvmPrimitives
import kotlin.reflect.KProperty0
import layout.Arrangements
import layout.ColumnPolicies
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import androidx.compose.foundation.layout.Arrangement.Horizontal as HorizontalArrange
import layout.foundation.Paddings as LayoutModifiers
import layout.RowPolicies
import layout.foundation.Sizes as SizeModifiers
import androidx.compose.foundation.layout.Arrangement.Vertical as VerticalArrange
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement as ItemPrefetcher
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy as LayoutMeasurer
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState as LayoutSemantics
import lazycore.LazyLayouts
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.LazyItemScopeImpl as KeyIndexRange
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListAccess
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState as ListScrollHandler
import androidx.compose.foundation.lazy.LazyLayoutSemanticState as ListSemanticState
import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListState as ListState
import app.ui2.v0_2 as SurfaceBox
import app.ui2.Texts as TextLabel
import messageactions.InfoIconContent
import messageactions.MessageActionsCallbacks
import messageactions.MessageActionsContent
import messageactions.MessageActionsHandlers
import messageactions.MessageActionsMenu
import messageactions.MessageActionsState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.client.utils.message.isDeleted
import kotlin.reflect.jvm.internal.impl.name.Name as DeclName
import kotlin.reflect.jvm.internal.impl.name.SpecialNames as ReservedNames
import androidx.compose.ui.graphics.painter.Painter as IconPainter
import palette.IconPalette
import graphics.path.PathBuilder as IconPathBuilder
import reflection.TypedArgument
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as DescriptorNames
import runtime.ComposeHelpers
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.runtime.MutableState as MutableStateRef
import runtime.Slots
import androidx.compose.runtime.referentialEqualityPolicy
import runtime.UiComposer
import runtime.*
import scaffoldslots.SlotContent
import androidx.compose.foundation.OverscrollEffect as OverscrollRef
import androidx.compose.foundation.scrollingContainer
import shapes.Shapes
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType as JvmTypeRef
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmTypeFactoryImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfigurationImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingMode
import kotlin.reflect.jvm.internal.impl.load.kotlin.TypeMappingConfiguration as TypeMappingSupport
import f20.LocalTypography
import f20.a_2 as ThemeColors
import io.getstream.chat.android.compose.ui.theme.LocalAutoTranslationEnabled
import toggles.StateAction
import translation.TranslatedLabel
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext as TypeContext
import kotlin.reflect.jvm.internal.impl.types.ExpandedTypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor as IntersectionConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes.Companion as TypeAttributesSet
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as TypeFactories
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as TypeUtils
import app.styles.Alignments
import app.styles.EmptyModifier
import app.styles.HorizontalAlign
import app.styles.ModifierMaterializer
import app.styles.UiModifier
import app.styles.VerticalAlign
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import uinode.NodeSetters
import androidx.compose.ui.graphics.vector.ImageVector.Builder as IconBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo as RelativeMove
import androidx.compose.ui.graphics.vector.ImageVector as VectorIcon
import androidx.compose.ui.unit.Dp

/**
 * Static helper methods.
 */
abstract class ChatUiUtils {

    companion object {
        /**
         * Clamps x in place: every element below zero becomes 0f and all others are kept, so [-1,
         * 2, -0.5] becomes [0, 2, 0]. NaN and -0f are left unchanged, because neither compares
         * below 0f.
         */
        @JvmStatic
        fun clampNegativeToZero(x: FloatTensor) {
            // Every tensor helper starts with this check. While CrashGuard.isCrashing reports true
            // for ChatUiUtils, the helper does no work and returns at once; helpers that return a
            // tensor give null.
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) return

            // A Throwable thrown while reading x.data or looping is handed to CrashGuard and
            // swallowed. Elements already visited stay clamped, so the tensor can be left partly
            // changed.
            try {
                val data = x.data
                for (index in data.indices) {
                    if (data[index] < 0f) {
                        data[index] = 0f
                    }
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                return
            }
            return
        }

        /**
         * Gives each line of the TextView a height of lineHeight pixels by adding the gap between
         * that height and the font's own line height as extra spacing with multiplier 1. For
         * example, a font height of 20 and a request of 24 call setLineSpacing(4f, 1f). A request
         * below the font height gives negative extra spacing.
         */
        @JvmStatic
        fun applyLineHeight(view: TextView, lineHeight: Int) {
            i4_2.h(lineHeight)
            val paint = view.paint
            // With a null argument, Paint.getFontMetricsInt returns only the font's recommended
            // line spacing in pixels, measured from the view's current paint. It therefore
            // reflects whatever typeface and text size are set at the time of the call.
            val fontLineHeight = paint.getFontMetricsInt(null)

            // When the heights already match, setLineSpacing is not called, so any spacing set on
            // the view earlier stays in effect.
            if (lineHeight != fontLineHeight) {
                val extraSpacing = (lineHeight - fontLineHeight).toFloat()
                view.setLineSpacing(extraSpacing, 1.0f)
            }
            return
        }

        /**
         * Applies softmax in place to each row of a 2D tensor of shape [rows, columns], laid out
         * row after row in data. For a row [1, 2, 3] the maximum is 3, the exponentials are about
         * [0.135, 0.368, 1] with a sum of 1.503, and the row becomes about [0.090, 0.245, 0.665].
         * With zero rows or zero columns the loops do nothing.
         */
        @JvmStatic
        fun softmaxRows(x: FloatTensor) {
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) return

            try {
                val shape = x.shape
                val rows = shape[0]
                val columns = shape[1]
                val data = x.data

                for (row in 0 until rows) {
                    val start = row * columns
                    val end = start + columns
                    // The maximum starts at negative infinity, so the first finite value always
                    // replaces it.
                    var max = Float.NEGATIVE_INFINITY

                    for (index in start until end) {
                        val value = data[index]
                        if (value > max) {
                            max = value
                        }
                    }

                    var sum = 0f
                    for (index in start until end) {
                        // Subtracting the row maximum keeps every exponent at or below zero, so
                        // exp cannot overflow. Each result lies in (0, 1] and the maximum element
                        // gives exactly 1, so for a finite row the sum is at least 1 and the
                        // division below never divides by zero. The exponential is computed in
                        // double and narrowed back to float.
                        data[index] = Math.exp((data[index] - max).toDouble()).toFloat()
                        sum += data[index]
                    }

                    for (index in start until end) {
                        // After this division the row sums to 1, up to float rounding.
                        data[index] /= sum
                    }
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                return
            }
            return
        }

        /**
         * Returns a new tensor of shape [columns, rows] holding the transpose of a 2D x, and
         * leaves x unchanged. It returns null when CrashGuard is crashing or when any Throwable is
         * raised, for example when shape has fewer than two entries.
         */
        @JvmStatic
        fun transpose2d(x: FloatTensor): FloatTensor? {
            // This value is assigned only on the successful path; both failure paths return null
            // before reaching the final return.
            val transposed: FloatTensor

            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val shape = x.shape
                    val rows = shape[0]
                    val columns = shape[1]
                    val result = FloatTensor(intArrayOf(columns, rows))
                    val source = x.data
                    val target = result.data

                    for (row in 0 until rows) {
                        for (column in 0 until columns) {
                            // Element (row, column) moves to (column, row). With rows 2 and
                            // columns 3, the source [a b c / d e f] becomes [a d / b e / c f]. For
                            // instance, source index 1*3+2 = 5 (f) lands at target index 2*2+1 =
                            // 5.
                            target[column * rows + row] = source[row * columns + column]
                        }
                    }

                    transposed = result
                } catch (throwable: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                    return null
                }
            }

            return transposed
        }

        /**
         * Returns a new tensor with the first and last axes swapped: shape [A, B, C] becomes [C,
         * B, A], and target[k][j][i] equals source[i][j][k]. The input is not modified. The result
         * is null when CrashGuard is crashing or when shape has fewer than three entries.
         */
        @JvmStatic
        fun permute3d(x: FloatTensor): FloatTensor? {
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) return null
            try {
                val shape = x.shape
                val first = shape[0]
                val second = shape[1]
                val third = shape[2]
                val result = FloatTensor(intArrayOf(third, second, first))
                val source = x.data
                val target = result.data

                for (i in 0 until first) {
                    for (j in 0 until second) {
                        for (k in 0 until third) {
                            // Worked example for shape [2, 3, 4]: source (0, 0, 1) is at index
                            // 0*12 + 0*4 + 1 = 1 and is written to target (1, 0, 0) at index 1*6 +
                            // 0*2 + 0 = 6 in the [4, 3, 2] result.
                            target[j * first + k * first * second + i] = source[j * third + i * second * third + k]
                        }
                    }
                }
                return result
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                return null
            }
        }

        /**
         * Calls a static method by reflection. It builds parallel arrays of parameter classes and
         * argument values from params, looks the method up on _logger by name and exact parameter
         * types, and invokes it with a null receiver. Lookup and access failures propagate as the
         * declared reflective exceptions. An exception thrown by the target method arrives wrapped
         * in InvocationTargetException.
         */
        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStaticMethod(_logger: Class<*>, method: String, vararg params: TypedArgument): Any? {
            val clazz = _logger
            val size = params.size
            val classArray = arrayOfNulls<Class<*>>(size)
            val objectArray = arrayOfNulls<Any>(size)

            var index = 0
            for (value in params) {
                // Each TypedArgument.type must be a Class, otherwise this cast throws
                // ClassCastException. Matching is exact, so a primitive parameter needs the
                // primitive class (such as Int::class.javaPrimitiveType) and not the boxed one.
                classArray[index] = value.type as Class<*>
                objectArray[index] = params[index].value
                index++
            }

            // getDeclaredMethod finds only methods declared directly on this class, not inherited
            // ones. It throws NoSuchMethodException when no declared method has this name and
            // exact parameter list.
            val declaredMethod = clazz.getDeclaredMethod(method, *classArray)
            // The receiver is null, so the target must be static; invoking an instance method this
            // way throws NullPointerException.
            return declaredMethod.invoke(null, *objectArray)
        }

        /**
         * Composes a full-width row padded by 16 that holds the three slot lambdas in the order
         * topBar, body, bottomBar. Each slot is prepared through ComposableLambdas.d with its own
         * SlotContent. The dirty mask uses one three-bit field per argument above bit 0: the value
         * 4 in the first field (or 32 in the second) marks an argument as changed, and 2 (or 16)
         * marks it as the same.
         */
        @JvmStatic
        fun SlotScaffold(topBar: () -> Unit, body: () -> Unit, bottomBar: () -> Unit, composer: UiComposer, changed: Int) {
            var dirty = changed

            composer.startRestartGroup(232573597)

            // Only topBar and body are compared here. bottomBar's field (bits 7 to 9) comes only
            // from the caller's changed value.
            dirty = composer.changedInstance(topBar).let {
                if (it) 4 else 2
            } or dirty or composer.changedInstance(body).let {
                if (it) 32 else 16
            }

            // Bit 0 of dirty is passed through unchanged. The masked test looks at the "same" bits
            // of the three fields. For example, MessageBody passes changed = 384; with topBar and
            // body unchanged, dirty is 2|16|384 = 402, and 402 and 147 gives 146, so the second
            // argument is false. When shouldExecute returns false, the body is skipped through
            // skipToGroupEnd.
            if (composer.shouldExecute(dirty and 1, dirty and 147 != 146)) {
                // The three slot lambdas are prepared before the row node is opened and are run
                // inside it, in list order, by the loop below.
                val slots = listOf(
                    ComposableLambdas.d(398989660, composer, SlotContent(15, topBar)),
                    ComposableLambdas.d(408760221, composer, SlotContent(16, body)),
                    ComposableLambdas.d(418530782, composer, SlotContent(17, bottomBar))
                )
                // Padding wraps the full-width modifier, so the 16 is applied inside the full
                // width on all four sides.
                val modifier = LayoutModifiers.paddingAll(
                    SizeModifiers.fillMaxWidth(EmptyModifier.instance, 1f),
                    16f
                )
                val measurePolicy = RowPolicies.rowMeasurePolicy(
                    Arrangements.start, Alignments.rowAlignment, composer,
                    54
                )
                val keyHashSource = composer.compositeKeyHashCode
                // Long.hashCode folds the 64-bit composite key hash into an Int by XOR-ing its
                // high and low halves. The node setter takes this Int.
                val keyHash = java.lang.Long.hashCode(keyHashSource)
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(modifier, composer)

                val factory = NodeSetters.nodeFactory
                // The node is created only while the composer is inserting; on later passes the
                // existing node is reused through useNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                // The measure policy, locals, key hash, deferred initialisation and modifier are
                // applied in this fixed order before any child content runs. MessageBody's and
                // InfoRow's node setup use the same sequence.
                ComposeHelpers.updateValue(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                ComposeHelpers.updateValue(locals, NodeSetters.setLocals, composer)
                ComposeHelpers.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                ComposeHelpers.initNode(composer, NodeSetters.applyDeferred)
                ComposeHelpers.updateValue(materialized, NodeSetters.setModifier, composer)
                composer.startReplaceGroup(-2060421653)

                for (slot in slots) {
                    slot.invoke(composer, 0)
                }

                // The first end closes the replace group opened just above. The second end closes
                // the reusable node. Each start in this function has exactly one matching end.
                composer.end(false)

                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }

            val scope = composer.endRestartGroup()

            // A restart scope, when present, re-invokes SlotScaffold with the same three lambdas
            // and the original changed value, not the computed dirty mask.
            if (scope != null) {
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    SlotScaffold(
                        topBar,
                        body,
                        bottomBar,
                        restartComposer,
                        changed
                    )
                }
            }
        }

        /**
         * Renders the second action and the actions dialog from a MessageActionsState. The second
         * action is drawn through ActionItem.Render with the open, copy, pin and delete callbacks
         * and the state's payload. The dialog content is built from MessageActionsContent and
         * passed, together with onDismiss, to c5_2.a. Each branch opens its own replace group, and
         * an empty branch still opens and closes one, so both branches leave a group behind.
         */
        @JvmStatic
        fun MessageActions(state: MessageActionsState, callbacks: MessageActionsCallbacks, composer: UiComposer, changed: Int) {
            var dirty = changed

            composer.startRestartGroup(-2057138887)
            // state is compared with changedInstance and callbacks with changed. The first field
            // gets 4 or 2 and the second gets 32 or 16.
            dirty = (if (composer.changedInstance(state)) {
                4
            } else {
                2
            }) or
                    changed or
                    (if (composer.changed(callbacks)) {
                        32
                    } else {
                        16
                    })

            // The masked test covers bit 0 and the "same" bits of both fields: 19 is 16+2+1 and 18
            // is 16+2. The second argument is false only when both state and callbacks report the
            // same value and bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                if (state.isSecondActionVisible) {
                    composer.startReplaceGroup(-1225509062)
                    val action = state.secondAction
                    // A visible flag with a null secondAction still opens and closes an empty
                    // group, so nothing is rendered and no exception is raised.
                    if (action == null) {
                        composer.startReplaceGroup(663924743)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1225509062)
                        action.Render(
                            callbacks.onOpen,
                            state.payload,
                            callbacks.onCopy,
                            callbacks.onPin,
                            callbacks.onDelete,
                            composer,
                            0
                        )
                        composer.end(false)
                    }
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(664269929)
                    composer.end(false)
                }

                // The dialog branch is independent of the second-action branch; both can render in
                // the same pass.
                if (state.isDialogVisible) {
                    composer.startReplaceGroup(664338315)
                    // With usePlatformDefaultWidth false, the dialog is not held to the platform's
                    // default dialog width, so its content can set its own width.
                    val dialogOptions = DialogOptions(usePlatformDefaultWidth = false)
                    c5_2.a(
                        callbacks.onDismiss,
                        dialogOptions,
                        ComposableLambdas.d(1205625826, composer, MessageActionsContent(state, callbacks)),
                        composer,
                        432,
                        0
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(665203401)
                    composer.end(false)
                }
            } else {
                composer.skipToGroupEnd()
            }

            val scope = composer.endRestartGroup()

            if (scope != null) {
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    MessageActions(
                        state,
                        callbacks,
                        restartComposer,
                        changed
                    )
                    Unit
                }
            }
        }

        /**
         * Builds the message actions UI from a menu. It picks the first primary and first
         * secondary action, keeps two boolean states for dialog visibility and second-action
         * visibility, builds a MessageActionsState from them, and composes MessageActions followed
         * by SlotScaffold. The leading and trailing handlers go to SlotScaffold, and its third
         * slot receives a StateAction built on the second-visibility state.
         */
        @JvmStatic
        fun MessageBody(menu: MessageActionsMenu, handlers: MessageActionsHandlers, composer: UiComposer, changed: Int) {
            val actions = menu.actions

            composer.startRestartGroup(-1244185007)
            val dirty = composer.changedInstance(menu).let {
                if (it) 4 else 2
            } or
                    changed or
                    (if (composer.changed(handlers)) {
                        32
                    } else {
                        16
                    })

            if (composer.shouldExecute(dirty and 1, dirty and 19 != 18)) {
                // The remembered values are read in a fixed order (first action, second action,
                // dialog state, second-visible state, dismiss action, toggle action). Each
                // rememberedValue call is compared with Slots.empty to decide whether to compute
                // and store a value, so inserting or reordering a remember between them changes
                // which stored value each one receives.
                var rememberedFirst = composer.rememberedValue()
                val empty = Slots.empty

                if (rememberedFirst === empty) {
                    // Computed only while the slot is empty, then reused on later passes. The
                    // stored result is null when no action's kind is PrimaryActionKind.INSTANCE.
                    // The secondary lookup below works the same way with SecondaryActionKind.
                    rememberedFirst = actions.firstOrNull { it.kind() == PrimaryActionKind.INSTANCE }
                    composer.updateRememberedValue(rememberedFirst)
                }
                val firstAction = rememberedFirst as ActionItem?

                var rememberedSecond = composer.rememberedValue()
                if (rememberedSecond === empty) {
                    rememberedSecond = actions.firstOrNull { it.kind() == SecondaryActionKind.INSTANCE }
                    composer.updateRememberedValue(rememberedSecond)
                }
                val secondAction = rememberedSecond as ActionItem?

                var rememberedDialog = composer.rememberedValue()
                if (rememberedDialog === empty) {
                    // Both boolean states start at false and are created once each, so their
                    // values carry over between passes.
                    rememberedDialog = ComposeHelpers.mutableState(false)
                    composer.updateRememberedValue(rememberedDialog)
                }
                val dialogVisible = rememberedDialog as MutableStateRef<Boolean>

                var rememberedSecondVisible = composer.rememberedValue()
                if (rememberedSecondVisible === empty) {
                    rememberedSecondVisible = ComposeHelpers.mutableState(false)
                    composer.updateRememberedValue(rememberedSecondVisible)
                }
                val secondVisible = rememberedSecondVisible as MutableStateRef<Boolean>

                // The visibility flags are read as the states' current values on each pass; the
                // first two arguments are the remembered actions and the last is the menu's
                // payload.
                val state = MessageActionsState(
                    firstAction,
                    secondAction,
                    secondVisible.value as Boolean,
                    dialogVisible.value as Boolean,
                    menu.payload
                )
                val onOpen = handlers.onOpen
                val onCopy = handlers.onCopy
                val onPin = handlers.onPin
                val onDelete = handlers.onDelete
                var rememberedDismiss = composer.rememberedValue()

                if (rememberedDismiss === empty) {
                    // The dismiss action is built once around the dialog-visibility state and
                    // reused on later passes. It is the only callback here not taken from
                    // handlers.
                    rememberedDismiss = StateAction(dialogVisible, 10)
                    composer.updateRememberedValue(rememberedDismiss)
                }

                val onDismiss = rememberedDismiss as () -> Unit
                // changed is 0, so MessageActions works out every change bit for itself.
                MessageActions(state, MessageActionsCallbacks(onOpen, onCopy, onPin, onDelete, onDismiss), composer, 0)
                val onLeadingClick = handlers.onLeadingClick
                val onTrailingClick = handlers.onTrailingClick
                var rememberedToggle = composer.rememberedValue()

                if (rememberedToggle === empty) {
                    // The toggle is built once around the second-visibility state and is the state
                    // that MessageActions reads through isSecondActionVisible.
                    rememberedToggle = StateAction(secondVisible, 11)
                    composer.updateRememberedValue(rememberedToggle)
                }

                // In 384, both bits of the third field (128 and 256) are set for the remembered
                // toggle. In SlotScaffold, 128 makes that field's part of the masked test read as
                // same, so skipping there depends only on the two click handlers.
                SlotScaffold(onLeadingClick, onTrailingClick, rememberedToggle as () -> Unit, composer, 384)
            } else {
                composer.skipToGroupEnd()
            }

            val scope = composer.endRestartGroup()

            if (scope != null) {
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    MessageBody(
                        menu,
                        handlers,
                        restartComposer,
                        changed
                    )
                    Unit
                }
            }
        }

        /**
         * Lazy scrolling list layout; the bit masks track which arguments changed since the last composition.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun ScrollableColumn(
            modifier: UiModifier,
            state: ListState,
            contentPadding: ContentPadding,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: FlingBehaviorRef,
            userScrollEnabled: Boolean,
            overscrollEffect: OverscrollRef?,
            horizontalAlignment: HorizontalAlign?,
            verticalArrangement: VerticalArrange?,
            verticalAlignment: VerticalAlign?,
            horizontalArrangement: HorizontalArrange?,
            content: (Any?) -> Unit,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaultMask: Int
        ) {
            // The first dirty mask holds one three-bit field per argument, starting at bit 1, from
            // modifier through horizontalAlignment. A field is compared with the composer only
            // when the caller left it as zero in changed. dirty1 holds the fields for
            // verticalArrangement, verticalAlignment, horizontalArrangement and content.
            composer.startRestartGroup(924924659)

            // Example: when changed has neither 2 nor 4 set, modifier is compared; if it changed,
            // bit 4 is ORed in, otherwise bit 2. The blocks below repeat this pattern for each
            // later field, with values multiplied by 8 per field.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) {
                    4
                } else {
                    2
                }) or changed
            } else {
                changed
            }

            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(state)) {
                    32
                } else {
                    16
                }
            }

            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(contentPadding)) {
                    256
                } else {
                    128
                }
            }

            if ((changed and 0xc00) == 0) {
                dirty = dirty or
                        (if (composer.changedBoolean(reverseLayout)) {
                            2048
                        } else {
                            1024
                        })
            }

            if ((changed and 0x6000) == 0) {
                dirty =
                    dirty or (if (composer.changedBoolean(isVertical)) {
                        16384
                    } else {
                        8192
                    })
            }

            if ((changed and 0x30000) == 0) {
                dirty =
                    dirty or (if (composer.changed(flingBehavior)) {
                        131072
                    } else {
                        65536
                    })
            }

            if ((changed and 0x180000) == 0) {
                dirty =
                    dirty or
                            (if (composer.changedBoolean(userScrollEnabled)) {
                                1048576
                            } else {
                                524288
                            })
            }

            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(overscrollEffect)) {
                    8388608
                } else {
                    4194304
                })
            }

            // The field at bits 25 to 27 has no matching argument in this signature. It is always
            // marked as same (0x2000000) and is cleared again from maskedDirty below.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or 0x2000000
            }

            // The defaultMask bits 0x200, 0x400, 0x800 and 0x1000 mark horizontalAlignment,
            // verticalArrangement, verticalAlignment and horizontalArrangement as defaulted. A
            // defaulted argument gets both bits of its field set instead of being compared, and
            // resolves to null when the defaults are computed.
            val horizontalAlignmentDefaulted = defaultMask and 0x200
            var resolvedHorizontalAlignment: HorizontalAlign?
            if (horizontalAlignmentDefaulted != 0) {
                dirty = dirty or 0x30000000
                resolvedHorizontalAlignment = horizontalAlignment
            } else {
                resolvedHorizontalAlignment = horizontalAlignment
                if ((changed and 0x30000000) == 0) {
                    dirty =
                        dirty or
                                (if (composer.changed(horizontalAlignment)) {
                                    536870912
                                } else {
                                    268435456
                                })
                }
            }

            val verticalArrangementDefaulted = defaultMask and 0x400
            var dirty1 = if (verticalArrangementDefaulted != 0) {
                changed1 or 6
            } else if ((changed1 and 6) == 0) {
                changed1 or (if (composer.changed(verticalArrangement)) {
                    4
                } else {
                    2
                })
            } else {
                changed1
            }

            val verticalAlignmentDefaulted = defaultMask and 0x800
            if (verticalAlignmentDefaulted != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changed(verticalAlignment)) {
                    32
                } else {
                    16
                })
            }

            val horizontalArrangementDefaulted = defaultMask and 0x1000
            if (horizontalArrangementDefaulted != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changed(horizontalArrangement)) {
                    256
                } else {
                    128
                })
            }

            // The content lambda is compared by instance. Its field is bits 10 to 12 of
            // dirtyContent.
            val dirtyContent = if ((changed1 and 0xc00) == 0) {
                dirty1 or (if (composer.changedInstance(content)) {
                    2048
                } else {
                    1024
                })
            } else dirty1

            // Used only in the scroll-handler test below. There it makes the handler invalid
            // whenever the state field says changed, or is uncertain and the composer reports a
            // change.
            val alwaysChanged = true
            val resolvedVerticalArrangement: VerticalArrange?
            val resolvedVerticalAlignment: VerticalAlign?
            val resolvedHorizontalArrangement: HorizontalArrange?

            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirtyContent and 0x493) != 1170
                )
            ) {
                // The body runs unless every field's "same" bit is set and bit 0 is clear:
                // 0x12492493 selects bit 0 and the low bit of each field, and 306783378 is
                // 0x12492492, that pattern without bit 0; 0x493 and 1170 do the same for
                // dirtyContent. With bit 0 of changed set and the defaults still valid, the
                // caller's values are kept as given; otherwise each defaulted argument becomes
                // null.
                composer.startDefaults()
                val noPrefetcher: ItemPrefetcher? = null
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    resolvedVerticalArrangement = verticalArrangement
                    resolvedVerticalAlignment = verticalAlignment
                    // Clearing bits 25 to 27 drops the argument-less field, so it cannot affect
                    // the shifted bit groups computed below.
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    resolvedHorizontalArrangement = horizontalArrangement
                } else {
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    if (horizontalAlignmentDefaulted != 0) {
                        resolvedHorizontalAlignment = null
                    }
                    resolvedVerticalArrangement = if (verticalArrangementDefaulted != 0) null else verticalArrangement
                    resolvedVerticalAlignment = if (verticalAlignmentDefaulted != 0) null else verticalAlignment
                    resolvedHorizontalArrangement =
                        if (horizontalArrangementDefaulted != 0) null else horizontalArrangement
                }

                composer.endDefaults()
                // Shifting right by 3 and masking with 0xe moves the state field from bits 4 to 6
                // down to bits 1 to 3. All later tests read the state field in that position.
                val shifted3 = maskedDirty shr 3
                val stateBits = shifted3 and 0xe
                // The content field (bits 10 to 12 of dirtyContent) is moved to bits 4 to 6 beside
                // the state bits, but the invalidation test below reads only the state bits.
                val providerBits = ((dirtyContent shr 6) and 0x70) or stateBits
                val latestContent = ComposeHelpers.rememberLatest(content, composer)
                // Within a field, 4 means changed, 2 means same, 6 means both bits set, and 0
                // means unknown. XOR with 6 exceeds 4 only for 0, so only an unknown field asks
                // composer.changed(state). For example, 2 gives 4 (not above 4) and 2 and 6 is 2
                // (not 4), so a "same" state never rebuilds the provider.
                val providerInvalid =
                    ((providerBits and 0xe) xor 6) > 4 && composer.changed(state) || (providerBits and 6) == 4
                var rememberedProvider = composer.rememberedValue()
                val empty = Slots.empty

                // The provider is rebuilt when state is judged changed or on the first pass. Both
                // derived states use referential equality, so a newly built interval or provider
                // object counts as a new value even if it equals the old one.
                if (providerInvalid || rememberedProvider === empty) {
                    val keyRange = KeyIndexRange()
                    // The item scope is given an unbounded maximum size of Int.MAX_VALUE by
                    // Int.MAX_VALUE before it is handed to the item provider.
                    keyRange.setMaxSize(Int.MAX_VALUE, Int.MAX_VALUE)
                    val policy = referentialEqualityPolicy<Any?>()
                    // The interval content wraps whatever content lambda is latest when the
                    // derived state is read, not the one captured on the first pass.
                    val latestInterval = ComposeHelpers.derivedState({ LazyListIntervalContent(latestContent.value as (LazyListScope) -> Unit) }, policy)
                    val itemProviderState =
                        ComposeHelpers.derivedState({
                            (latestInterval.value as LazyListIntervalContent).let {
                                LazyListAccess.itemProvider(state, it, keyRange, NearestRangeKeyIndexMap(LazyListAccess.nearestRange(state), it))
                            }
                        }, policy)
                    // A property reference to the derived value is stored rather than the provider
                    // itself, so every read through it returns the provider derived from the
                    // current content and state.
                    rememberedProvider = itemProviderState::value
                    composer.updateRememberedValue(rememberedProvider)
                }

                val itemProvider = rememberedProvider as KProperty0<LazyListItemProvider>
                val shifted9 = maskedDirty shr 9
                val semanticBits = stateBits or (shifted9 and 0x70)
                // semanticBits combines the state field (bits 1 to 3) with the isVertical field
                // moved from bits 13 to 15 down to bits 4 to 6. The semantics object is rebuilt
                // when either field says changed, or is unknown and the composer reports a change.
                val stateChanged =
                    ((semanticBits and 0xe) xor 6) > 4 && composer.changed(state) || (semanticBits and 6) == 4
                val semanticsInvalid = (((semanticBits and 0x70) xor 0x30) > 32 && composer.changedBoolean(isVertical) ||
                        (semanticBits and 0x30) == 32) or stateChanged
                var rememberedSemantics = composer.rememberedValue()

                if (semanticsInvalid || rememberedSemantics === empty) {
                    rememberedSemantics = ListSemanticState(state, isVertical)
                    composer.updateRememberedValue(rememberedSemantics)
                }

                val semantics = rememberedSemantics as LayoutSemantics
                var rememberedScope = composer.rememberedValue()

                // The coroutine scope is created once and reused on every later pass; it is never
                // rebuilt from the arguments.
                if (rememberedScope === empty) {
                    rememberedScope = ComposeHelpers.rememberScope(composer)
                    composer.updateRememberedValue(rememberedScope)
                }

                val coroutineScope = rememberedScope as TaskScope
                val graphicsContext = composer.consume(LocalGraphicsContext) as GraphicsContextRef
                // StickToTopPlacement is used unless LocalScrollCaptureInProgress is true, in
                // which case null is passed on.
                val prefetcher =
                    if (!(composer.consume(LocalScrollCaptureInProgress) as Boolean)) ItemPrefetcher.StickToTopPlacement else noPrefetcher
                val shifted18 = dirtyContent shl 18
                // policyBits places each input's field at its own position for the test below:
                // state 0x70, contentPadding 0x380, reverseLayout 0x1c00, isVertical 0xe000,
                // horizontalAlignment 0x380000, verticalAlignment 0x1c00000, horizontalArrangement
                // 0xe000000, and verticalArrangement 0x70000000, the last four taken from
                // dirtyContent.
                val policyBits = (maskedDirty and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
                        (shifted18 and 0xe000000) or ((dirtyContent shl 27) and 0x70000000)
                val stateChangedForPolicy =
                    ((policyBits and 0x70) xor 0x30) > 32 && composer.changed(state) || (policyBits and 0x30) == 32
                // Each group applies the same rule as the provider test to one field: changed
                // counts directly, and unknown asks the composer. The groups are joined with
                // Kotlin's non-short-circuit or, so every group is evaluated even after one has
                // already returned true.
                val policyInputsChanged = ((((policyBits and 0x380) xor 0x180) > 256 && composer.changed(contentPadding) ||
                        (policyBits and 0x180) == 256) or
                        stateChangedForPolicy or
                        (((policyBits and 0x1c00) xor 0xc00) > 2048 && composer.changedBoolean(reverseLayout) ||
                                (policyBits and 0xc00) == 2048) or
                        (((policyBits and 0xe000) xor 0x6000) > 16384 && composer.changedBoolean(isVertical) ||
                                (policyBits and 0x6000) == 16384) or
                        composer.changedInt(0) or
                        (((policyBits and 0x380000) xor 0x180000) > 1048576 &&
                                composer.changed(resolvedHorizontalAlignment) || (policyBits and 0x180000) == 1048576) or
                        (((policyBits and 0x1c00000) xor 0xc00000) > 8388608 &&
                                composer.changed(resolvedVerticalAlignment) || (policyBits and 0xc00000) == 8388608) or
                        (((policyBits and 0xe000000) xor 0x6000000) > 67108864 &&
                                composer.changed(resolvedHorizontalArrangement) || (policyBits and 0x6000000) == 67108864))
                // The measure policy also depends on the graphics context and prefetcher read from
                // composition locals, which are always compared with the composer because they
                // have no field in the masks.
                val measureInputsChanged = ((((policyBits and 0x70000000) xor 0x30000000) > 536870912 &&
                        composer.changed(resolvedVerticalArrangement) || (policyBits and 0x30000000) == 536870912) or
                        policyInputsChanged or
                        composer.changed(graphicsContext) or
                        composer.changed(prefetcher))
                val rememberedPolicy = composer.rememberedValue()
                val policyValue: Any?
                val provider: KProperty0<LazyListItemProvider>

                // The remembered measure policy is reused only when no input changed and one has
                // already been stored; otherwise a new one is built from the resolved, possibly
                // null, alignments and arrangements and stored.
                if (!measureInputsChanged && rememberedPolicy !== empty) {
                    policyValue = rememberedPolicy
                    provider = itemProvider
                } else {
                    provider = itemProvider
                    policyValue = LazyListAccess.measurePolicy(
                        state,
                        isVertical,
                        contentPadding,
                        reverseLayout,
                        provider,
                        resolvedVerticalArrangement,
                        resolvedHorizontalArrangement,
                        coroutineScope,
                        graphicsContext,
                        prefetcher,
                        resolvedHorizontalAlignment,
                        resolvedVerticalAlignment
                    )
                    composer.updateRememberedValue(policyValue)
                }

                val measurePolicy = policyValue as LayoutMeasurer
                // isVertical alone picks the orientation shared by the semantics, beyond-bounds
                // and scrolling modifiers.
                val orientation = if (isVertical) ScrollOrientation.Vertical else ScrollOrientation.Horizontal
                val scrollModifier: UiModifier

                // With user scrolling disabled, no beyond-bounds handler is created and an empty
                // replace group keeps the group structure the same in both branches.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(-2077147368)
                    // The handler is rebuilt when the state field says changed, or is unknown and
                    // the composer reports a change. The trailing changedInt(0) is evaluated on
                    // every pass.
                    val handlerInvalid = (if ((((shifted3 and 0xe) xor 6) <= 4 || !composer.changed(state)) &&
                        (shifted3 and 6) != 4
                    ) false else alwaysChanged) or composer.changedInt(0)
                    var rememberedHandler = composer.rememberedValue()
                    if (handlerInvalid || rememberedHandler === empty) {
                        rememberedHandler = ListScrollHandler(state, 0)
                        composer.updateRememberedValue(rememberedHandler)
                    }
                    scrollModifier = EmptyModifier.instance.lazyLayoutBeyondBoundsModifier(
                        rememberedHandler as ListScrollHandler,
                        LazyListAccess.beyondBoundsInfo(state),
                        reverseLayout,
                        orientation
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-2076718545)
                    composer.end(false)
                    scrollModifier = EmptyModifier.instance
                }

                // The modifier chain runs in this order: caller modifier, remeasurement,
                // await-layout, semantics, beyond-bounds, item animator, then scrollingContainer.
                // Scrolling is disabled with userScrollEnabled, and reverseScrolling follows
                // reverseLayout.
                LazyLayouts.layout(
                    provider,
                        LazyLayouts.semanticsModifier(
                            modifier.then(LazyListAccess.remeasurementModifier(state)).then(LazyListAccess.awaitLayoutModifier(state)),
                            provider,
                            semantics,
                            orientation,
                            userScrollEnabled,
                            reverseLayout,
                            composer
                        ).then(scrollModifier).then(LazyListAccess.itemAnimatorModifier(state)).scrollingContainer(
                        state,
                        orientation,
                        overscrollEffect = overscrollEffect,
                        enabled = userScrollEnabled,
                        reverseScrolling = reverseLayout,
                        flingBehavior = flingBehavior,
                        interactionSource = LazyListAccess.internalInteractionSource(state),
                        useLocalOverscrollFactory = false,
                        bringIntoViewSpec = null
                    ),
                    LazyListAccess.prefetchState(state),
                    measurePolicy,
                    composer,
                    0
                )
            } else {
                // On a skip, the caller's arguments are kept as given, so the restart lambda below
                // re-invokes with them.
                composer.skipToGroupEnd()
                resolvedVerticalArrangement = verticalArrangement
                resolvedVerticalAlignment = verticalAlignment
                resolvedHorizontalArrangement = horizontalArrangement
            }

            val scope = composer.endRestartGroup()

            // The restart passes the resolved values and the same defaultMask, so defaulted
            // arguments resolve to null again on the next pass.
            if (scope != null) {
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    ScrollableColumn(
                        modifier,
                        state,
                        contentPadding,
                        reverseLayout,
                        isVertical,
                        flingBehavior,
                        userScrollEnabled,
                        overscrollEffect,
                        resolvedHorizontalAlignment,
                        resolvedVerticalArrangement,
                        resolvedVerticalAlignment,
                        resolvedHorizontalArrangement,
                        content,
                        restartComposer,
                        changed,
                        changed1,
                        defaultMask
                    )
                }
            }
        }

        /**
         * Shows a translated-label marker under a message when auto translation is on. The marker
         * is drawn only if the message is not a giphy command, is not deleted, the user's language
         * differs from the message's original language, and the text to show differs from
         * message.text.
         */
        @JvmStatic
        fun showTranslation(messageItem: MessageItemState, composer: UiComposer, changed: Int) {
            val message = messageItem.message

            composer.startRestartGroup(-786173978)
            // Bit 8 of changed decides how messageItem is compared: by changed when it is clear,
            // by changedInstance when it is set.
            val dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.changed(messageItem) else composer.changedInstance(messageItem)) {
                    4
                } else {
                    2
                }) or changed
            } else {
                changed
            }

            // Skipping requires messageItem's field to read as same (2) and the composer to report
            // skipping.
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // With auto translation off, the group is ended here and the function returns. The
                // restart lambda is still registered, so each path ends the restart group exactly
                // once.
                if (!(composer.consume(LocalAutoTranslationEnabled) as Boolean)) {
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.updateScope { restartComposer: UiComposer, _: Int ->
                            showTranslation(
                                messageItem,
                                restartComposer,
                                changed
                            )
                        }
                        return
                    }
                    return
                }

                val currentUser = messageItem.currentUser
                // A missing user or language becomes the empty string, which is then used both to
                // look up the translation and to compare against originalLanguage.
                var language: String? = if (currentUser != null) currentUser.language else null
                if (language == null) {
                    language = ""
                }
                val originalLanguage = message.originalLanguage
                val isGiphy = message.command == "giphy"
                val excluded = message.isDeleted()
                val translation = message.getTranslation(language)
                // An empty translation falls back to the original text. In that case shownText
                // equals message.text and no label is drawn.
                val shownText = if (translation.length == 0) message.text else translation

                // Example: a user language of "fr", an original language of "en" and a translation
                // "Bonjour" for the text "Hello" render the label; the same message with a blank
                // translation does not.
                if (!isGiphy && !excluded && language != originalLanguage && shownText != message.text) {
                    TranslatedLabel.Render(0, null, language, composer)
                }
            }

            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    showTranslation(
                        messageItem,
                        restartComposer,
                        changed
                    )
                }
            }
            return
        }

        /**
         * Composes a column padded by 8: a 72 by 72 clipped surface with 12 padding that holds the
         * clickable icon, an 8-high spacer, then the label in caption style and the secondary text
         * color with a top padding of 4. The tint field at 0x2000 is always marked as same rather
         * than compared.
         */
        @JvmStatic
        fun InfoRow(
            onClick: () -> Unit,
            icon: IconPainter,
            contentDescription: String,
            label: String,
            tint: Long,
            composer: UiComposer,
            changed: Int
        ) {
            var resolvedTint = tint
            var dirty = changed

            composer.startRestartGroup(1455541999)
            // Fields, in order: onClick 4/2, icon 32/16, contentDescription 256/128, label
            // 2048/1024. The tint field is set to 0x2000.
            dirty =
                dirty or (if (composer.changedInstance(onClick)) {
                    4
                } else {
                    2
                }) or (if (composer.changedInstance(icon)) {
                    32
                } else {
                    16
                }) or
                        (if (composer.changed(contentDescription)) {
                            256
                        } else {
                            128
                        }) or (if (composer.changed(label)) {
                    2048
                } else {
                    1024
                }) or
                        0x2000

            // 0x2493 selects bit 0 and the same bit of all five fields, and 9362 is 0x2492. The
            // body is skipped only when every field is same and bit 0 is clear.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.startDefaults()
                val maskedDirty: Int
                // When the defaults are not skipped, resolvedTint is replaced with
                // ThemeColors.iconTint, so the tint argument takes effect only on a pass that
                // keeps the caller's defaults. The tint field is then cleared from maskedDirty.
                if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                    composer.skipToGroupEnd()
                    maskedDirty = dirty and 0xe000.inv()
                } else {
                    resolvedTint = ThemeColors.iconTint(composer)
                    maskedDirty = dirty and 0xe000.inv()
                }
                composer.endDefaults()

                val columnAlignment = Alignments.columnAlignment
                val arrangement = Arrangements.top
                val spacing = 8f
                val emptyModifier = EmptyModifier.instance
                val paddedModifier = LayoutModifiers.paddingAll(emptyModifier, spacing)
                // The column arranges its children from the top, using the column alignment from
                // Alignments.
                val measurePolicy = ColumnPolicies.columnMeasurePolicy(arrangement, columnAlignment, composer, 54)
                val keyHashSource = composer.compositeKeyHashCode
                val keyHash = java.lang.Long.hashCode(keyHashSource)
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(paddedModifier, composer)

                val factory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }

                ComposeHelpers.updateValue(measurePolicy, NodeSetters.setMeasurePolicy, composer)
                ComposeHelpers.updateValue(locals, NodeSetters.setLocals, composer)
                ComposeHelpers.updateKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                ComposeHelpers.initNode(composer, NodeSetters.applyDeferred)
                ComposeHelpers.updateValue(materialized, NodeSetters.setModifier, composer)
                val shape = Shapes.iconShape
                val background = IconPalette.resolve(IconPalette.light, IconPalette.dark, composer)
                // Clip first, then a fixed 72 by 72 size, then 12 padding inside that size.
                val surfaceModifier = LayoutModifiers.paddingAll(
                    SizeModifiers.size(emptyModifier.clip(shape), 72f, 72f),
                    12f
                )
                // The icon content captures onClick, icon, contentDescription and the resolved
                // tint, so a new tint from iconTint reaches the icon.
                val iconContent = ComposableLambdas.d(
                    -119893386,
                    composer,
                    InfoIconContent(onClick, icon, contentDescription, resolvedTint)
                )
                val smallSpacing = 4f
                SurfaceBox.d(
                    surfaceModifier,
                    shape,
                    background,
                    null,
                    smallSpacing,
                    iconContent,
                    composer,
                    0x1B0000,
                    24
                )

                LayoutModifiers.spacer(SizeModifiers.height(emptyModifier, spacing), composer)
                val textStyle = LocalTypography.current(composer).caption
                val textColor = ThemeColors.textSecondary(composer)

                // The label's field (bits 10 to 12 of maskedDirty) is shifted down to bits 1 to 3
                // for the text call, and 48 sets both bits of its second field. For example, an
                // unchanged label gives 1024 shifted right by 9 = 2, and 2 or 48 = 50.
                TextLabel.text(
                    label,
                    LayoutModifiers.padding(
                        emptyModifier,
                        0f,
                        smallSpacing,
                        0f,
                        0f,
                        13
                    ),
                    textColor,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    ((maskedDirty shr 9) and 14) or 48,
                    0,
                    65528
                )
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }

            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart passes the resolved tint rather than the original tint argument.
                scope.updateScope { restartComposer: UiComposer, _: Int ->
                    InfoRow(
                        onClick,
                        icon,
                        contentDescription,
                        label,
                        resolvedTint,
                        restartComposer,
                        changed
                    )
                }
            }
        }

        /**
         * Adds the bias vector b to the last dimension of x in place.
         */
        @JvmStatic
        fun addInPlace(x: FloatTensor, b: FloatTensor) {
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) return

            try {
                val shape = x.shape
                val batches = shape[0]
                val rows = shape[1]
                val columns = shape[2]
                val data = x.data
                val bias = b.data

                for (batch in 0 until batches) {
                    for (row in 0 until rows) {
                        for (column in 0 until columns) {
                            // Index batch*rows*columns + row*columns + column walks
                            // [batch][row][column] in order, and bias[column] is added to each
                            // element. Example: x of shape [1, 2, 2] = [[1, 2], [3, 4]] with b =
                            // [10, 20] becomes [[11, 22], [13, 24]]. Only the first columns
                            // entries of b are read.
                            data[columns * row + batch * rows * columns + column] += bias[column]
                        }
                    }
                }
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                return
            }
            return
        }

        /**
         * Pairs a lazily computed current value with a combined flow that applies the same
         * transform to both inputs.
         */
        @JvmStatic
        fun combineFlows(flow: ValueFlow<Any?>, flow2: ValueFlow<Any?>, transform: (Any?, Any?) -> Any?): DerivedFlow {
            // The initial value is computed from both flows' current values each time this lambda
            // is called, not when combineFlows runs.
            val initialValue = { transform(flow.value, flow2.value) }
            // combine emits only after each flow has emitted once; a StateFlow always has a value,
            // so a collector gets a first result right away and then one on every change of either
            // flow.
            return DerivedFlow(initialValue, combine(flow, flow2) { first, second -> transform(first, second) })
        }

        /**
         * Builds the JVM internal name of a class: the package with dots turned into slashes, then
         * nested names joined with $. For example, Inner nested in Outer in package a.b gives
         * "a/b/Outer$Inner", and a class in the root package gives just its name.
         */
        @JvmStatic
        fun getInternalName(klass: ClassDescriptor, typeMappingConfiguration: TypeMappingSupport<*>): String {
            val container = klass.containingDeclaration
            var declName: DeclName? = klass.name
            if (declName != null) {
                // Special names, such as those of anonymous objects, are replaced by
                // SpecialNames.NO_NAME_PROVIDED before being turned into text.
                if (declName.isSpecial) {
                    declName = ReservedNames.NO_NAME_PROVIDED
                }
            } else {
                declName = ReservedNames.NO_NAME_PROVIDED
            }
            val name = declName.asString()
            if (container is PackageFragmentNode) {
                // The container is cast to PackageFragmentDescriptorImpl to read fqName; any other
                // PackageFragmentDescriptor implementation makes this cast throw
                // ClassCastException.
                val fqName = (container as PackageFragmentBase).fqName
                if (fqName.isRoot()) {
                    return name
                }
                val packageName = fqName.asString()
                val internalName = packageName.replace('.', '/') + "/" + name
                return internalName
            }

            val possibleOwner = if (container is ClassDescriptor) container else null
            if (possibleOwner != null) {
                // The owner's name is built recursively first, so deeper nesting adds one $
                // segment per level, for example "a/b/Outer$Mid$Inner".
                val ownerName = getInternalName(possibleOwner, typeMappingConfiguration)
                val nestedName = "$" + name

                return ownerName + nestedName
            } else {
                // A class whose container is neither a package fragment nor a class, such as a
                // class local to a function, ends here with IllegalArgumentException.
                throw IllegalArgumentException("Unexpected container: $container for $klass")
            }
        }

        /**
         * Concatenates 2D tensors along their columns into a new [rows, total columns] tensor,
         * where rows is read from the first tensor. For example, [[1], [2]] and [[3, 4], [5, 6]]
         * give [[1, 3, 4], [2, 5, 6]].
         */
        @JvmStatic
        fun concatColumns(tensors: Array<FloatTensor>): FloatTensor? {
            val concatenated: FloatTensor?

            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    // An empty array throws here, and the error is caught and turned into null. A
                    // tensor with fewer rows than the first makes arraycopy throw, which also ends
                    // in null.
                    val rows = tensors[0].shape[0]

                    var totalColumns = 0
                    for (tensor in tensors) {
                        totalColumns += tensor.shape[1]
                    }

                    val result = FloatTensor(intArrayOf(rows, totalColumns))
                    val target = result.data

                    for (row in 0 until rows) {
                        // Each output row starts at row*totalColumns. The copy offset advances by
                        // each tensor's column count, so the tensors appear side by side in array
                        // order.
                        var offset = row * totalColumns

                        for (tensor in tensors) {
                            val source = tensor.data
                            val columns = tensor.shape[1]

                            System.arraycopy(source, row * columns, target, offset, columns)

                            offset += columns
                        }
                    }

                    concatenated = result
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }

            return concatenated
        }

        /**
         * Batched conv1d: [B, inLen, inC] * [k, inC, outC] → [B, outLen, outC], outLen = inLen - k + 1
         */
        @JvmStatic
        fun convolve(x: FloatTensor, w: FloatTensor): FloatTensor? {
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val shape = x.shape
                    val batches = shape[0]
                    val inLength = shape[1]
                    val inChannels = shape[2]
                    val kernelShape = w.shape
                    val kernelSize = kernelShape[0]
                    // Valid convolution with stride 1 and no padding: for example, inLength 5 and
                    // kernelSize 3 give outLength 3. The kernel's middle dimension is not read;
                    // inChannels comes from x.
                    val outLength = inLength - kernelSize + 1
                    val outChannels = kernelShape[2]
                    val result = FloatTensor(intArrayOf(batches, outLength, outChannels))
                    val input = x.data
                    val output = result.data
                    val kernel = w.data

                    for (batch in 0 until batches) {
                        for (outChannel in 0 until outChannels) {
                            for (position in 0 until outLength) {
                                var sum = 0f
                                for (offset in 0 until kernelSize) {
                                    for (inChannel in 0 until inChannels) {
                                        // Input element [batch][position+offset][inChannel] is
                                        // multiplied by kernel [offset][inChannel][outChannel] and
                                        // summed over the window and input channels in a float
                                        // accumulator.
                                        sum += input[((inChannels * inLength) * batch) + ((position + offset) * inChannels) + inChannel] * kernel[(offset * inChannels + inChannel) * outChannels + outChannel]
                                    }
                                }
                                output[(outChannels * outLength) * batch + (position * outChannels) + outChannel] = sum
                            }
                        }
                    }

                    return result
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }
        }

        /**
         * Computes x times w with matMul, then adds b to every row. Example: x [[1, 2]], w [[1,
         * 0], [0, 1]], b [5, 6] give [[6, 8]]. The number of columns is taken from b.shape[0].
         */
        @JvmStatic
        fun linearWithBias(x: FloatTensor, w: FloatTensor, b: FloatTensor): FloatTensor? {
            val dot: FloatTensor?

            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val rows = x.shape[0]
                    val columns = b.shape[0]
                    // If matMul returns null, the !! below throws NullPointerException, which is
                    // caught here and turns into a null result.
                    dot = matMul(x, w)
                    val bias = b.data
                    val output = dot!!.data

                    for (row in 0 until rows) {
                        for (column in 0 until columns) {
                            // The bias index repeats per row, so b must hold at least as many
                            // entries as the product has columns.
                            output[columns * row + column] += bias[column]
                        }
                    }
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }
            return dot
        }

        /**
         * Turns each tag string into a fixed 128-position sequence of embedding rows, giving a
         * [count, 128, embeddingSize] tensor. The vectorizer supplies the table row index for each
         * position.
         */
        @JvmStatic
        fun embedTokens(tokenTags: Array<String?>, embeddingTable: FloatTensor): FloatTensor? {
            val t: FloatTensor?

            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val count = tokenTags.size
                    val tableShape = embeddingTable.shape
                    val embeddingSize = tableShape[1]
                    // The sequence length is fixed at 128, so exactly 128 indices are read for
                    // every tag.
                    val result = FloatTensor(intArrayOf(count, 128, embeddingSize))
                    val target = result.data
                    val table = embeddingTable.data

                    for (tagIndex in 0 until count) {
                        // A null tag is passed straight to the vectorizer.
                        val indices = TensorShapes.vectorizer.vectorize(tokenTags[tagIndex])

                        for (position in 0 until 128) {
                            // Table row indices[position] is copied to target[tagIndex][position].
                            // For embeddingSize 4, tag 1 at position 2 starts at 4*2 + 512*1 =
                            // 520. An index past the table's end throws and the whole call returns
                            // null.
                            System.arraycopy(
                                table,
                                indices[position] * embeddingSize,
                                target,
                                embeddingSize * position + (embeddingSize * 128) * tagIndex,
                                embeddingSize
                            )
                        }
                    }

                    t = result
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }
            return t
        }

        /**
         * Flatten all dims after batch to a single feature dim: [B, d1, d2, ...] → [B, d1*d2*...]
         */
        @JvmStatic
        fun flattenTrailingDims(t: FloatTensor) {
            // This function reads the crash state before its try block and checks it inside, so a
            // crashing state just skips the reshape.
            val crashing = CrashGuard.isCrashing(ChatUiUtils::class.java)
            try {
                // Tensors with one dimension or fewer are left unchanged. Example: shape [2, 3, 4]
                // becomes [2, 12], keeping the data order.
                if (!crashing && 1 < t.shape.size) {
                    var features = 1
                    for (dimension in 1 until t.shape.size) {
                        features *= t.shape[dimension]
                    }

                    t.shape = intArrayOf(t.shape[0], features)

                    // The data array is replaced by a fresh array, and the copy length is the
                    // smaller of the old size and the new length, so no copy reads or writes past
                    // either end.
                    val array = FloatArray(TensorShapes.sizeOf(t.shape))

                    System.arraycopy(t.data, 0, array, 0, Math.min(t.size, array.size))

                    t.data = array
                    t.size = array.size
                }
                return
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(ChatUiUtils::class.java, throwable)
                return
            }
        }

        /**
         * Builds the outlined delete vector icon on the first call, 24 by 24 dp over a 24 by 24
         * viewport with black fill, stores it in deleteIcon and returns the stored instance on
         * later calls. Setting deleteIcon to null makes the next call build a new one.
         */
        @JvmStatic
        fun getDeleteIcon(): VectorIcon {
            deleteIcon?.let {
                return it
            }

            // The 24f values that follow set the viewport size, which is the coordinate space of
            // every path command below.
            val builder = IconBuilder("Outlined.Delete", Dp(24f), Dp(24f), 24f, 24f, autoMirror = false)
            val fill = SolidFill(Colors.Black)
            val path = IconPathBuilder(2)
            path.moveTo(16f, 9f)
            path.relativeVerticalLineTo(10f)
            path.horizontalLineTo(8f)
            path.verticalLineTo(9f)
            path.relativeHorizontalLineTo(8f)
            // The relative move is added directly to the command list. Tracing from (16, 9): down
            // to (16, 19), left to 8, up to 9, right back to (16, 9) is the inner rectangle; the
            // move then goes to (14.5, 3), where the lid outline starts and is closed.
            val relativeMove = RelativeMove(-1.5f, -6f)
            val nodes = path.commands
            nodes.add(relativeMove)
            path.relativeHorizontalLineTo(-5f)
            path.relativeLineTo(-1f, 1f)
            path.horizontalLineTo(5f)
            path.relativeVerticalLineTo(2f)
            path.relativeHorizontalLineTo(14f)
            path.verticalLineTo(4f)
            path.relativeHorizontalLineTo(-3.5f)
            path.relativeLineTo(-1f, -1f)
            path.close()
            // The second subpath is the can body from (18, 7) with rounded bottom corners down to
            // y 21. It winds opposite to the inner rectangle, so under the default non-zero fill
            // that rectangle stays empty.
            path.moveTo(18f, 7f)
            path.horizontalLineTo(6f)
            path.relativeVerticalLineTo(12f)
            path.relativeCubicTo(0f, 1.1f, 0.9f, 2f, 2f, 2f)
            path.relativeHorizontalLineTo(8f)
            path.relativeCubicTo(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.verticalLineTo(7f)
            path.close()
            @Suppress("UNCHECKED_CAST")
            builder.addPath(nodes as List<PathNode>, fill = fill)
            val icon = builder.build()

            // This assignment is not synchronized, so two threads that both find no stored icon
            // each build one and the last assignment is kept.
            deleteIcon = icon

            return icon
        }

        /**
         * Matrix multiply: [M, K] × [K, N] → [M, N]
         */
        @JvmStatic
        fun matMul(x: FloatTensor, w: FloatTensor): FloatTensor? {
            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val rows = x.shape[0]
                    val weightShape = w.shape
                    // The inner dimension K comes from w.shape[0]; x is expected to have exactly K
                    // columns, because row*inner is used as x's row offset.
                    val inner = weightShape[0]
                    val columns = weightShape[1]
                    val result = FloatTensor(intArrayOf(rows, columns))
                    val left = x.data
                    val right = w.data
                    val output = result.data

                    for (row in 0 until rows) {
                        for (column in 0 until columns) {
                            val index = (row * columns) + column
                            output[index] = 0f

                            for (k in 0 until inner) {
                                // Each output element is reset to 0 and then accumulates
                                // left[row][k] times right[k][column]. Example: [[1, 2]] times
                                // [[3], [4]] gives [[1*3 + 2*4]] = [[11]].
                                output[index] += left[row * inner + k] * right[k * columns + column]
                            }
                        }
                    }

                    return result
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }
        }

        /**
         * Uses the sender key that matches the payload version: "sender_server" for v1 and
         * "sender" for v2. Any other version, a missing version or a non-matching value gives
         * false, since == also rejects non-string values.
         */
        @JvmStatic
        fun isFromStreamServer(payload: Map<String, Any?>): Boolean =
            when (payload.get("version")) {
                "v1" -> payload.get("sender_server") == "stream.chat"
                "v2" -> payload.get("sender") == "stream.chat"
                else -> false
            }

        /**
         * Checks that a push payload carries non-blank channel id, message id and channel type.
         */
        @JvmStatic
        fun isValidNewMessagePayload(map: Map<String, Any?>): Boolean {
            val _version = map["version"]
            // Both accepted versions require the same three fields. Only v2 also requires type to
            // be "message.new".
            return if (_version == "v1") {
                // as? String makes a value that is not a string count as missing. Example:
                // channel_id "abc", message_id "1" and channel_type "messaging" pass, while a
                // blank or numeric message_id fails.
                val _channelId = map["channel_id"] as? String
                if (_channelId == null || _channelId.isBlank()) {
                    false
                } else {
                    val _messageId = map["message_id"] as? String
                    if (_messageId == null || _messageId.isBlank()) {
                        false
                    } else {
                        val channelType = map["channel_type"] as? String
                        if (channelType == null || channelType.isBlank()) {
                            false
                        } else {
                            true
                        }
                    }
                }
            } else if (_version == "v2" && map["type"] == "message.new") {
                val _channelId = map["channel_id"] as? String
                if (_channelId == null || _channelId.isBlank()) {
                    false
                } else {
                    val _messageId = map["message_id"] as? String
                    if (_messageId == null || _messageId.isBlank()) {
                        false
                    } else {
                        val channelType = map["channel_type"] as? String
                        if (channelType == null || channelType.isBlank()) {
                            false
                        } else {
                            true
                        }
                    }
                }
            } else {
                false
            }
        }

        /**
         * Single-flow version of combineFlows: the lambda gives l applied to the current value,
         * and the mapped flow applies l to each emission.
         */
        @JvmStatic
        fun mapFlow(fl: ValueFlow<Any?>, l: (Any?) -> Any?): DerivedFlow = DerivedFlow(
            { l(fl.value) },
            fl.map { l(it) }
        )

        /**
         * Maps a type to its JVM type, passing each mapped class type to writeGenericType.
         */
        @JvmStatic
        fun mapTypeToSignature(
            kotlinType: TypeRef,
            mode: TypeMappingMode,
            writeGenericType: (TypeRef, Any?, TypeMappingMode) -> Unit
        ): Any? {
            val originalMode = mode
            val defaultSupport = TypeMappingConfigurationImpl.INSTANCE
            val forAnnotation = mode.isForAnnotationParameter

            // Suspend function types are rewritten and mapped again. The parameters gain a
            // trailing Continuation of the original return type, and the return type becomes
            // nullable Any. For example, suspend (Int) -> String maps as (Int,
            // Continuation<String>) -> Any?, keeping the nullability of the original.
            if (FunctionTypes.isSuspendFunctionType(kotlinType)) {
                FunctionTypes.isSuspendFunctionType(kotlinType)
                val builtIns = TypeUtils.getBuiltIns(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = FunctionTypes.getReceiverTypeFromFunctionType(kotlinType)
                val contextReceivers = FunctionTypes.getContextReceiverTypesFromFunctionType(kotlinType)
                val parameterArguments = FunctionTypes.getValueParameterTypesFromFunctionType(kotlinType)
                val parameterTypes = parameterArguments.map { it.type }
                val attributes = TypeAttributesSet.empty
                val continuationConstructor = builtIns.getBuiltInClassByFqName(StandardNames.CONTINUATION_INTERFACE_FQ_NAME).typeConstructor
                FunctionTypes.getReturnTypeFromFunctionType(kotlinType)
                // The return type is the last type argument of the function type.
                val returnType = kotlinType.arguments.last().type
                val allParameterTypes = parameterTypes + TypeFactories.simpleType(
                    attributes,
                    continuationConstructor,
                    listOf(TypeUtils.asTypeProjection(returnType)),
                    false
                )
                val nullableAny = TypeUtils.getBuiltIns(kotlinType).nullableAnyType
                return mapTypeToSignature(
                    FunctionTypes.createFunctionType(
                        builtIns,
                        annotations,
                        receiverType,
                        contextReceivers,
                        allParameterTypes,
                        null,
                        nullableAny,
                        false
                    ).makeNullableAsSpecified(kotlinType.isMarkedNullable),
                    mode,
                    writeGenericType
                )
            }

            // A flexible (platform) type is mapped through its lower bound; a type that is neither
            // rigid nor flexible reaches the !! and throws.
            var simpleType = TypeContext.INSTANCE.asRigidType(kotlinType)
            if (simpleType == null) {
                val flexibleType = TypeContext.INSTANCE.asFlexibleType(kotlinType)
                if (flexibleType != null) {
                    simpleType = TypeContext.INSTANCE.lowerBound(flexibleType)
                    if (simpleType == null) {
                        simpleType = TypeContext.INSTANCE.asRigidType(kotlinType)!!
                    }
                } else {
                    simpleType = TypeContext.INSTANCE.asRigidType(kotlinType)!!
                }
            }

            val constructor = TypeContext.INSTANCE.typeConstructor(simpleType)
            val isClassConstructor = TypeContext.INSTANCE.isClassTypeConstructor(constructor)
            var mapped: Any? = null

            // Classes with a direct JVM form are handled first: primitives, primitive arrays, and
            // Kotlin built-ins that have a Java counterpart. Anything else leaves mapped null and
            // goes to the general handling below.
            if (isClassConstructor) {
                if (constructor !is TypeConstructor) {
                    throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}")
                }
                val classifier = constructor.declarationDescriptor
                val primitiveKind = BuiltInTypes.getPrimitiveType(classifier as ClassDescriptor)
                if (primitiveKind != null) {
                    // Each ordinal maps to the PrimitiveType constant at the same position, from
                    // BOOLEAN through DOUBLE; any other ordinal throws.
                    val primitive = when (primitiveKind.ordinal) {
                        0 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.BOOLEAN)
                        1 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.CHAR)
                        2 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.BYTE)
                        3 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.SHORT)
                        4 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.INT)
                        5 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.FLOAT)
                        6 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.LONG)
                        7 -> JvmTypeFactoryImpl.INSTANCE.createPrimitiveType(PrimitiveType.DOUBLE)
                        else -> throw androidx.fragment.app.i0_2(0, 0)
                    }
                    val nullable: Boolean
                    // A primitive is boxed when the type is marked nullable or carries the
                    // enhanced-nullability annotation, so Int maps to int and Int? maps to
                    // java.lang.Integer.
                    if (!TypeContext.INSTANCE.isMarkedNullable(kotlinType)) {
                        val enhancedNullability = AnnotationFqNames.ENHANCED_NULLABILITY_ANNOTATION
                        nullable = TypeContext.INSTANCE.hasAnnotation(kotlinType, enhancedNullability)
                    } else {
                        nullable = true
                    }
                    mapped = TypeBoxing.boxTypeIfNeeded(JvmTypeFactoryImpl.INSTANCE, primitive, nullable)
                } else {
                    if (constructor !is TypeConstructor) {
                        throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}")
                    }
                    val arrayClassifier = constructor.declarationDescriptor
                    val arrayKind = BuiltInTypes.getPrimitiveArrayType(arrayClassifier as ClassDescriptor)
                    // A primitive array maps to "[" plus the element descriptor, for example
                    // IntArray to "[I".
                    if (arrayKind != null) {
                        val builder = StringBuilder("[")
                        val jvmPrimitive: JvmPrimitives? = JvmPrimitives.get(arrayKind)
                        if (jvmPrimitive == null) {
                            throw NullPointerException()
                        }
                        mapped = JvmTypeFactoryImpl.INSTANCE.createFromString(builder.append(jvmPrimitive.desc).toString())
                    } else {
                        if (constructor !is TypeConstructor) {
                            throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}")
                        }
                        val ownClassifier = constructor.declarationDescriptor
                        if (ownClassifier != null && BuiltInTypes.isUnderKotlinPackage(ownClassifier)) {
                            if (constructor !is TypeConstructor) {
                                throw IllegalArgumentException("ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}")
                            }
                            val builtInClassifier = constructor.declarationDescriptor
                            val fqName = DescriptorNames.getFqNameUnsafe(builtInClassifier as ClassDescriptor)
                            val javaClassId = JavaClassMapping.INSTANCE.mapKotlinToJava(fqName)
                            if (javaClassId != null) {
                                // A built-in is replaced by its Java class unless that Java class
                                // appears in the mutability mappings. Those mapped collection
                                // types, such as kotlin.collections.List, are turned into Java
                                // types only when mode.kotlinCollectionsToJavaCollections is set;
                                // otherwise they keep their Kotlin internal name below.
                                if (mode.kotlinCollectionsToJavaCollections ||
                                    JavaClassMapping.INSTANCE.mutabilityMappings.none { it.getJavaClass() == javaClassId }
                                ) {
                                    mapped = JvmTypeFactoryImpl.INSTANCE.createObjectType(InternalNames.byClassId(javaClassId).internalName)
                                }
                            }
                        }
                    }
                }
            }

            if (mapped != null) {
                // mode.needPrimitiveBoxing can box even a non-null primitive here, for example
                // when mapping a generic argument. writeGenericType receives the boxed result.
                val boxed = TypeBoxing.boxTypeIfNeeded(JvmTypeFactoryImpl.INSTANCE, mapped as JvmTypeRef, mode.needPrimitiveBoxing)
                writeGenericType(kotlinType, boxed, mode)
                return boxed
            }

            val typeConstructor = kotlinType.constructor
            // Intersection types are mapped through their alternative type with star-projected
            // arguments. Without an alternative type, mapping fails with AssertionError.
            if (typeConstructor is IntersectionConstructor) {
                val alternativeType = typeConstructor.alternativeType
                if (alternativeType == null) {
                    val types = typeConstructor.supertypes
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " + types.joinToString()
                    )
                }
                return mapTypeToSignature(TypeUtils.replaceArgumentsWithStarProjections(alternativeType), mode, writeGenericType)
            }

            val descriptor = typeConstructor.declarationDescriptor
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

            // An error type maps to "error/NonExistentClass" and returns without calling
            // writeGenericType.
            if (ErrorTypes.isError(descriptor)) {
                val errorType = JvmTypeFactoryImpl.INSTANCE.createObjectType("error/NonExistentClass")
                val errorClass = descriptor as ClassDescriptor
                return errorType
            }

            val isClass = descriptor is ClassDescriptor
            // Arrays need exactly one type argument. An in-projected element, as in Array<in T>,
            // becomes Object, giving "[Ljava/lang/Object;". Other elements are mapped recursively
            // and prefixed with "[".
            if (isClass && BuiltInTypes.isArray(kotlinType)) {
                if (kotlinType.arguments.size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val argument = kotlinType.arguments[0]
                val elementType = argument.type
                val elementMapped: Any?
                if (argument.projectionKind == Variance.IN_VARIANCE) {
                    elementMapped = JvmTypeFactoryImpl.INSTANCE.createObjectType("java/lang/Object")
                } else {
                    val projectionKind = argument.projectionKind
                    // The mode's generic argument modes are private: toGenericArgumentMode picks
                    // them by variance and keeps the mode for an annotation parameter.
                    val elementMode: TypeMappingMode = originalMode.toGenericArgumentMode(projectionKind, false)
                    elementMapped = mapTypeToSignature(elementType, elementMode, writeGenericType)
                }
                return JvmTypeFactoryImpl.INSTANCE.createFromString("[" + JvmTypeFactoryImpl.INSTANCE.toString(elementMapped as JvmTypeRef))
            }

            if (isClass) {
                // An inline class that needs no wrapping maps as its underlying type, in a mode
                // that wraps any nested inline classes. If the underlying type cannot be computed,
                // the class name is used instead.
                if (InlineClasses.isInlineClass(descriptor) && !mode.needInlineClassWrapping) {
                    val underlyingType = ExpandedTypeUtilsKt.computeExpandedTypeForInlineClass(TypeContext.INSTANCE, kotlinType) as TypeRef?
                    if (underlyingType != null) {
                        return mapTypeToSignature(
                            underlyingType,
                            mode.wrapInlineClassesMode(),
                            writeGenericType
                        )
                    }
                }

                // When mapping annotation parameters, KClass maps to java.lang.Class.
                if (forAnnotation) {
                    val annotationClass = descriptor as ClassDescriptor
                    if (BuiltInTypes.isKClass(annotationClass)) {
                        val classType = JvmTypeFactoryImpl.INSTANCE.createObjectType("java/lang/Class")
                        writeGenericType(kotlinType, classType, mode)
                        return classType
                    }
                }

                var classDescriptor = descriptor as ClassDescriptor
                classDescriptor.original
                // An enum entry with its own class body maps to its enum class, so every entry
                // shares one JVM type.
                if (classDescriptor.kind == DeclarationKind.ENUM_ENTRY) {
                    classDescriptor = classDescriptor.containingDeclaration as ClassDescriptor
                }
                val original = classDescriptor.original
                // The class name comes from getInternalName on the original descriptor with the
                // default configuration, so substituted or copied descriptors produce the same
                // name.
                val classType = JvmTypeFactoryImpl.INSTANCE.createObjectType(getInternalName(original, defaultSupport))
                writeGenericType(kotlinType, classType, mode)
                return classType
            }

            // A type parameter maps to its representative upper bound, made nullable when the use
            // is marked nullable. A no-op callback is passed, so the bound's mapping is not
            // reported to writeGenericType.
            if (descriptor is TypeParameterNode) {
                val upperBound = TypeUtils.getRepresentativeUpperBound(descriptor)
                return mapTypeToSignature(
                    if (kotlinType.isMarkedNullable) TypeUtils.makeNullable(upperBound) else upperBound,
                    mode,
                    NoOpCallbacks.getDO_NOTHING_3()
                )
            }

            // Type aliases are expanded only when mode.mapTypeAliases is set; otherwise this, like
            // any other unrecognised descriptor, throws UnsupportedOperationException.
            if (descriptor !is TypeAliasNode || !mode.mapTypeAliases) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapTypeToSignature((descriptor as ExpandedTypeAlias).expandedType, mode, writeGenericType)
        }

        /**
         * Max pooling along the length axis with stride 1, per batch and channel. The output
         * length is length - poolSize + 1, so a channel [3, 1, 4, 1, 5] with poolSize 2 gives [3,
         * 4, 4, 5].
         */
        @JvmStatic
        fun maxPool1d(t: FloatTensor, poolSize: Int): FloatTensor? {
            val pooled: FloatTensor?

            if (CrashGuard.isCrashing(ChatUiUtils::class.java)) {
                return null
            } else {
                try {
                    val shape = t.shape
                    val batches = shape[0]
                    val length = shape[1]
                    val channels = shape[2]
                    val outLength = length - poolSize + 1
                    val result = FloatTensor(intArrayOf(batches, outLength, channels))
                    val source = t.data
                    val target = result.data

                    for (batch in 0 until batches) {
                        for (channel in 0 until channels) {
                            for (position in 0 until outLength) {
                                val offset = (position * channels)
                                val outIndex = (batch * outLength * channels) + offset + channel
                                val inIndex = (batch * length * channels) + offset + channel
                                target[outIndex] = Float.NEGATIVE_INFINITY

                                for (step in 0 until poolSize) {
                                    // Each output starts at negative infinity and takes the
                                    // maximum over poolSize consecutive positions, stepping one
                                    // position (channels elements) at a time. kotlin.math.max
                                    // returns NaN when either argument is NaN, so a NaN in a
                                    // window makes that output NaN.
                                    target[outIndex] = kotlin.math.max(target[outIndex], source[(step * channels) + inIndex])
                                }
                            }
                        }
                    }

                    pooled = result
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(ChatUiUtils::class.java, e)
                    return null
                }
            }
            return pooled
        }

        /**
         * Returns a copy of user that keeps its id and every field not named here. Role,
         * timestamps, lastActive, banned, name, image and extraData are taken from that, and
         * invisible is reset to null. Neither input is modified.
         */
        @JvmStatic
        fun mergeUser(user: User, that: User): User {
            that.privacySettings
            return user.copy(
                id = user.id,
                role = that.role,
                createdAt = that.createdAt,
                updatedAt = that.updatedAt,
                lastActive = that.lastActive,
                banned = that.banned,
                name = that.name,
                image = that.image,
                invisible = null,
                extraData = that.extraData
            )
        }

        @JvmField
        var deleteIcon: VectorIcon? = null
    }

    /**
     * These abstract members are the class's only instance API; none of the companion functions
     * call them.
     */
    abstract fun applyTypeface(typeface: Typeface, italic: Boolean)

    @Throws(androidx.datastore.preferences.protobuf.InvalidProtocolBufferException::class)
    abstract fun readString(offset: Int, buffer: ByteArray, size: Int): String?

    abstract fun writeUtf8(value: String?, buffer: ByteArray, offset: Int, avail: Int): Int

    abstract fun describe(): String

    abstract fun setMaxLines(maxLines: Int)
}
