/*
 * Renders a price filter as three composables: a numeric text field, a clickable summary row for
 * the current range, and a bottom sheet for editing it. Each one takes an explicit Composer and a
 * changed bitmask, opens a restart group, may skip its body when its compared arguments report no
 * change, and hands its arguments to the restart scope. Values that must survive recomposition go
 * through rememberedValue and updateRememberedValue, so those calls must run in the same order on
 * every pass. The field seeds its state through normalizeDigits and shows it via
 * NumberGroupingTransform, while the summary row formats set bounds through formatPrice.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pricefilter

import app.common.DefaultActions as NoOpAction
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import app.lambdas.AccountPresenter as ClickHandler
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import defaults.NoOpConsumer
import effects.ValueSyncTask
import androidx.compose.foundation.layout.Arrangement
import layout.ColumnPolicies as Columns
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import layout.RowPolicies as Rows
import androidx.compose.foundation.layout.fillMaxWidth
import j0.k1_2 as WeightModifier
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import handlers.ValueChangeHandler
import androidx.compose.ui.text.input.TextFieldValue as FieldValue
import androidx.compose.ui.text.TextRange
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import labels.LabelContent
import androidx.compose.runtime.internal.ComposableLambda as ColorSpec
import androidx.compose.runtime.internal.composableLambdaInstance
import x1.d_2 as ComposableLambdas
import localization.Strings
import app.ui.compose3.AppTheme
import material.TextFieldColors
import material.TextFieldDefaults
import material.TextFields
import uinode.NodeSetters as NodeOps
import org.xmlpull.v1.XmlPullParserException
import palette.ColorExtensions
import pricecontent.ActionContent
import pricecontent.FieldRecomposer
import app.attachment.ComposeScreenLambda as PriceSheetContent
import restart.RangeSectionRestart
import app.complaints.LambdaDispatcher
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerDefaults
import runtime.currentLocals
import runtime.end
import runtime.shouldExecute
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.MutableState
import sheet.BottomSheets
import sheets.SheetRestart
import states.RangeChangedCalculation
import theme.AppColors
import app.styles.Alignments
import app.styles.EmptyModifier
import app.styles.ModifierMaterializer as Materializer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.loadVectorResourceInner
import widgets.ColorLocals
import widgets.Dividers
import widgets.Icons
import app.ui.compose3.o7_2 as Texts
import widgets.Typographies
import widgets.bodyStyle
import widgets.labelStyle
import widgets.primaryText
import widgets.secondaryText
import java.math.BigInteger
import java.text.NumberFormat

object PriceComponents {
    @JvmField
    val priceRangeStyle: ColorSpec =
        composableLambdaInstance(630103029, false, LambdaDispatcher(9))

    @JvmField
    val rangeLabelText: ColorSpec =
        composableLambdaInstance(-840063563, false, LambdaDispatcher(10))

    init {
        composableLambdaInstance(-1198114890, false, LambdaDispatcher(11))
    }

    /**
     * Price input that keeps at most ten characters of the initial value
     * and shows the digits grouped.
     */
    @JvmStatic
    fun PriceTextField(
        modifier: Modifier,
        label: String,
        value: String,
        onValueChange: (String) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // Longer values are cut to this length only when the field state is first created.
        val maxDigitsLimit: Int = 10
        var limited = value
        composer.startRestartGroup(-845002546)
        // Bits 7 and 8 describe value, the third parameter: 256 means it differs from the last
        // composition and 128 means it is the same. The bits of the other parameters come from
        // changed as given.
        val dirty = changed or (if (composer.changed(value)) 256 else 128)
        // Mask 0x493 picks bit 0 and the low bit of each of the first four parameter slots, and
        // 1170 means all four are marked same with no forced recomposition. Only in that case is
        // the second argument false.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            var fieldSlot = composer.rememberedValue()
            val empty = ComposerDefaults.Empty
            // The field state is created once for this position in the composition, and later
            // changes of value do not rebuild it here. Example: "000123456789012" is cut to
            // "0001234567", normalized to "1234567", and the cursor is placed at 7.
            if (fieldSlot === empty) {
                if (value.length > maxDigitsLimit) {
                    limited = value.substring(0, maxDigitsLimit)
                }
                val normalized = normalizeDigits(limited)
                val length = normalized.length
                fieldSlot = ComposeHelpers.mutableStateOf(FieldValue(normalized, TextRange(length, length)))
                composer.updateRememberedValue(fieldSlot)
            }
            val fieldState = fieldSlot as MutableState<*>
            // True only when the value slot reads 256, so the sync task is rebuilt with the new
            // value and callback.
            val valueChanged = (dirty and 0x380) == 256
            var syncTask = composer.rememberedValue()
            if (valueChanged || syncTask === empty) {
                syncTask = ValueSyncTask(value, onValueChange, fieldState, null, 5)
                composer.updateRememberedValue(syncTask)
            }
            @Suppress("UNCHECKED_CAST")
            ComposeHelpers.launchedEffect(value, syncTask as Function2<Any?, Any?, Any?>, composer)
            val fieldValue = fieldState.value as FieldValue
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            // Mode 0 groups the shown digits in threes and drops non-digits from the display,
            // while the stored field text stays as typed.
            val transformation = NumberGroupingTransform(0)
            val defaultColors = TextFieldDefaults.colors(composer)
            // These theme lookups are passed by position into copyWith, so reordering them changes
            // which color lands in which slot.
            val surface = AppTheme.colors(composer).surface
            val surface2 = AppTheme.colors(composer).surface
            val surface3 = AppTheme.colors(composer).surface
            val surface4 = AppTheme.colors(composer).surface
            val accent = AppColors.colors(composer).accent
            val accent2 = AppColors.colors(composer).accent
            val accent3 = AppColors.colors(composer).accent
            val outline = AppTheme.colors(composer).outline
            val muted = AppTheme.colors(composer).muted
            val muted2 = AppTheme.colors(composer).muted
            val accent4 = AppColors.colors(composer).accent
            val outline2 = AppTheme.colors(composer).outline
            val content = AppTheme.colors(composer).content
            val colors = TextFieldColors.copyWith(
                defaultColors, AppTheme.colors(composer).content, content, AppColors.colors(composer).accent,
                AppTheme.colors(composer).content, surface2, surface, surface3, surface4, 0L, null, accent2, accent,
                accent3, outline, 0L, muted2, muted, accent4, outline2, -125860096
            )
            var onFieldChange = composer.rememberedValue()
            // Created only on the first pass, holding the onValueChange and field state available
            // at that time.
            if (onFieldChange === empty) {
                onFieldChange = ValueChangeHandler(onValueChange, fieldState, 4)
                composer.updateRememberedValue(onFieldChange)
            }
            @Suppress("UNCHECKED_CAST")
            TextFields.textField(
                fieldValue, onFieldChange as (FieldValue) -> Unit, modifier, false, null,
                ComposableLambdas.rememberLambda(51309426, composer, LabelContent(label, 13)), priceRangeStyle,
                transformation, keyboardOptions, null, true, 0, 0, null, colors, composer, 806879616, 12779520,
                4013496
            )
        } else {
            // Nothing compared as changed, so the previous output is kept.
            composer.skipToGroupEnd()
        }
        // A non-null scope receives a lambda with the same arguments, so this function can be
        // recomposed on its own.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(FieldRecomposer(modifier, label, value, onValueChange, changed, 10))
        }
    }

    /**
     * Clickable row showing the selected price range, or a hint when both bounds are empty.
     */
    @JvmStatic
    fun PriceRangeSection(
        range: PriceRange,
        onRangeChange: (PriceRange) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val max = range.max
        val min = range.min
        composer.startRestartGroup(368905515)
        // range is slot 0 (4 when changed, 2 when same) and onRangeChange is slot 1 (32 when
        // changed, 16 when same).
        val dirty = changed or (if (composer.changed(range)) 4 else 2) or
            (if (composer.changedInstance(onRangeChange)) 32 else 16)
        // Mask 0x13 covers bit 0 and the low bits of both slots, and 18 means both are same with
        // no forced recomposition.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val base = EmptyModifier.INSTANCE
            val fullWidth = base.fillMaxWidth(1.0f)
            val horizontalPadding = 16f
            val padded = fullWidth.padding(horizontal = horizontalPadding.dp, vertical = 0.0f.dp)
            // A value of 4 under mask 0xe marks range as changed, and 32 under mask 0x70 marks the
            // callback as changed. The click handler is therefore rebuilt whenever either differs,
            // so it always captures the current pair.
            val inputsChanged = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
            var click = composer.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (inputsChanged || click === empty) {
                click = ClickHandler(16, onRangeChange, range)
                composer.updateRememberedValue(click)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = padded.clickable(onClick = click as () -> Unit)
            val top = Arrangement.Top
            val start = Alignments.start
            // The column node is emitted by hand. Its measure policy, composition locals, compound
            // key hash and modifier are set on the node in this order.
            val columnPolicy = Columns.measurePolicy(top, start, composer, 0)
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnModifier = Materializer.materialize(clickable, composer)
            val factory = NodeOps.factory
            composer.startReusableNode()
            // When inserting, a new node is created with the factory; on recomposition the
            // existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeHelpers.set(columnPolicy, setMeasurePolicy, composer)
            val setLocals = NodeOps.setLocals
            ComposeHelpers.set(columnLocals, setLocals, composer)
            val setCompoundHash = NodeOps.setCompoundHash
            ComposeHelpers.updateCompoundKeyHash(composer, columnHash, setCompoundHash)
            val applyUpdate = NodeOps.applyUpdate
            ComposeHelpers.runNodeUpdate(composer, applyUpdate)
            val setModifier = NodeOps.setModifier
            ComposeHelpers.set(columnModifier, setModifier, composer)

            // The inner row fills the width, has 8dp top padding and centers its children
            // vertically.
            val rowWidth = base.fillMaxWidth(1.0f)
            val smallPadding = 8f
            val rowModifier = rowWidth.padding(start = 0.0f.dp, top = smallPadding.dp, end = 0.0f.dp, bottom = 0.0f.dp)
            val centerVertically = Alignments.centerVertically
            val rowPolicy = Rows.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
            val rowHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentLocals()
            val rowMaterialized = Materializer.materialize(rowModifier, composer)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeHelpers.set(rowPolicy, setMeasurePolicy, composer)
            ComposeHelpers.set(rowLocals, setLocals, composer)
            mk_2.q(rowHash, composer, setCompoundHash, composer, applyUpdate)
            ComposeHelpers.set(rowMaterialized, setModifier, composer)

            var maxWeight = Float.MAX_VALUE
            // When both bounds are empty, a single hint text takes the row's remaining width with
            // weight 1. Otherwise a weighted column shows a label above the formatted range.
            if (min.length == 0 && max.length == 0) {
                // Each branch has its own replace-group key, so switching between the hint and the
                // range discards the other branch's slots.
                composer.startReplaceGroup(-1790353937)
                val hint = Strings.string(R.string.price_range_empty, composer)
                val bodyStyle = composer.consume(Typographies.local).bodyStyle
                val hintColor = composer.consume(ColorLocals.local).primaryText()
                val hintModifier = base.padding(start = 0.0f.dp, top = horizontalPadding.dp, end = 0.0f.dp, bottom = 14f.dp)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                maxWeight = if (!(1.0f > Float.MAX_VALUE)) 1.0f else maxWeight
                Texts.d(
                    hint, hintModifier.then(WeightModifier(maxWeight, true)), hintColor, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65528
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1789948302)
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weighted = WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val innerPolicy = Columns.measurePolicy(top, start, composer, 0)
                val innerHash = composer.compoundKeyHash.hashCode()
                val innerLocals = composer.currentLocals()
                val innerModifier = Materializer.materialize(weighted, composer)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposeHelpers.set(innerPolicy, setMeasurePolicy, composer)
                ComposeHelpers.set(innerLocals, setLocals, composer)
                mk_2.q(innerHash, composer, setCompoundHash, composer, applyUpdate)
                ComposeHelpers.set(innerModifier, setModifier, composer)
                val labelModifier = base.padding(start = 0.0f.dp, top = 12f.dp, end = 0.0f.dp, bottom = 0.0f.dp)
                val label = Strings.string(R.string.price_label, composer)
                val typographyLocal = Typographies.local
                val labelStyle = composer.consume(typographyLocal).labelStyle
                val colorsLocal = ColorLocals.local
                Texts.d(
                    label, labelModifier, composer.consume(colorsLocal).primaryText(), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, labelStyle, composer, 48, 0, 65528
                )
                val rangeText: String
                // Only one bound can be empty here. For example, min "" with max "5000" picks
                // price_range_max with formatPrice(5000), an empty max picks price_range_min, and
                // two set bounds give price_range with min then max.
                if (min.length == 0) {
                    composer.startReplaceGroup(-640467556)
                    rangeText = Strings.formatted(
                        R.string.price_range_max, arrayOf<Any>(formatPrice(max.toInt())), composer
                    )
                    composer.end(false)
                } else if (max.length == 0) {
                    composer.startReplaceGroup(-640460548)
                    rangeText = Strings.formatted(
                        R.string.price_range_min, arrayOf<Any>(formatPrice(min.toInt())), composer
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-640454113)
                    rangeText = Strings.formatted(
                        R.string.price_range,
                        arrayOf<Any>(formatPrice(min.toInt()), formatPrice(max.toInt())),
                        composer
                    )
                    composer.end(false)
                }
                val rangeModifier = base.padding(start = 0.0f.dp, top = 2f.dp, end = 0.0f.dp, bottom = smallPadding.dp)
                val bodyStyle = composer.consume(typographyLocal).bodyStyle
                Texts.d(
                    rangeText, rangeModifier, composer.consume(colorsLocal).secondaryText(), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0, 65528
                )
                // These two calls match the inner column's startReusableNode and this branch's
                // startReplaceGroup, in that order.
                composer.end(true)
                composer.end(false)
            }
            val iconModifier = base.padding(start = 0.0f.dp, top = 0.0f.dp, end = 12f.dp, bottom = 0.0f.dp)
            val context = composer.consume(LocalContext) as Context
            val resources = composer.consume(LocalResources) as Resources
            val theme = context.theme
            val configuration = resources.configuration
            // The parsed arrow vector is cached and parsed again only when the drawable id,
            // resources, theme or configuration report a change.
            val sourceChanged = composer.changed(R.drawable.ic_arrow_right_24) or composer.changed(resources) or
                composer.changed(theme)
            val anyChanged = composer.changed(configuration) or sourceChanged
            var vector = composer.rememberedValue()
            if (anyChanged || vector === empty) {
                // Parses the arrow drawable's vector XML directly.
                val value = TypedValue()
                resources.getValue(R.drawable.ic_arrow_right_24, value, true)
                val xml = resources.getXml(R.drawable.ic_arrow_right_24)
                var next = xml.next()
                // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT, so this loop skips to
                // the root element or stops at the end of the document.
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                // A document with no start tag has no vector to load, so parsing stops with an
                // exception.
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                // The drawable's changing configurations are passed along with the theme and
                // resources.
                vector = loadVectorResourceInner(theme, resources, xml, value.changingConfigurations).imageVector
                composer.updateRememberedValue(vector)
            }
            val arrowForward = vector as VectorImage
            val description = Strings.string(R.string.go_forward, composer)
            val colorsLocal = ColorLocals.local
            Icons.icon(arrowForward, description, iconModifier, composer.consume(colorsLocal).primaryText(), composer, 384, 0)
            // Matches the row's startReusableNode, so the divider is emitted after the row, inside
            // the column.
            composer.end(true)
            Dividers.divider(
                null, ColorExtensions.dividerColor(composer.consume(colorsLocal)), 0.0f, 0.0f, composer, 0, 13
            )
            // Matches the column's startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(RangeSectionRestart(range, onRangeChange, changed, 13))
        }
    }

    /**
     * Sheet for editing a price range; bits 4 and 8 of [defaults] replace
     * [onRangeChange] and [onReset] with no-op lambdas.
     */
    @JvmStatic
    fun PriceRangeRow(
        range: PriceRange,
        onDismiss: () -> Unit,
        onRangeChange: ((PriceRange) -> Unit)?,
        onReset: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val max = range.max
        val min = range.min
        composer.startRestartGroup(443996341)
        // range is always compared, but onDismiss in slot 1 is compared only when the caller left
        // bits 4 and 5 of changed at zero.
        var dirty = changed or (if (composer.changed(range)) 4 else 2)
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
        }
        val useDefaultApply = defaults and 4
        var apply = onRangeChange
        // When bit 4 of defaults is set, the callback slot gets 0x180 instead of being compared,
        // so the replaced callback never counts as changed. The reset slot works the same way with
        // bit 8 and 0xc00.
        dirty = if (useDefaultApply != 0) {
            dirty or 0x180
        } else {
            dirty or (if (composer.changedInstance(onRangeChange)) 256 else 128)
        }
        val useDefaultReset = defaults and 8
        var reset = onReset
        dirty = if (useDefaultReset != 0) {
            dirty or 0xc00
        } else {
            dirty or (if (composer.changedInstance(onReset)) 2048 else 1024)
        }
        // This uses the same skip rule as PriceTextField, applied to slots 0 to 3.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            val empty = ComposerDefaults.Empty
            // The default callbacks are remembered, so the same no-op instance is reused across
            // passes.
            if (useDefaultApply != 0) {
                var noOp = composer.rememberedValue()
                if (noOp === empty) {
                    noOp = NoOpConsumer(16)
                    composer.updateRememberedValue(noOp)
                }
                @Suppress("UNCHECKED_CAST")
                apply = noOp as (PriceRange) -> Unit
            }
            if (useDefaultReset != 0) {
                var noOp = composer.rememberedValue()
                if (noOp === empty) {
                    noOp = NoOpAction(13)
                    composer.updateRememberedValue(noOp)
                }
                @Suppress("UNCHECKED_CAST")
                reset = noOp as () -> Unit
            }
            // The editable bounds start from range on the first composition only. A later range
            // does not overwrite them and only feeds the derived-state key below.
            var minSlot = composer.rememberedValue()
            if (minSlot === empty) {
                minSlot = ComposeHelpers.mutableStateOf(min)
                composer.updateRememberedValue(minSlot)
            }
            val minValue = minSlot as MutableState<*>
            var maxSlot = composer.rememberedValue()
            if (maxSlot === empty) {
                maxSlot = ComposeHelpers.mutableStateOf(max)
                composer.updateRememberedValue(maxSlot)
            }
            val maxValue = maxSlot as MutableState<*>
            val currentMin = minValue.value as String
            val currentMax = maxValue.value as String
            // The derived state is rebuilt whenever the current edits or the bounds of range
            // differ from the last pass.
            val statesChanged = composer.changed(currentMin) or composer.changed(currentMax)
            val minChanged = composer.changed(min) or statesChanged
            val rangeChanged = composer.changed(max) or minChanged
            var derived = composer.rememberedValue()
            if (rangeChanged || derived === empty) {
                derived = ComposeHelpers.derivedStateOf(RangeChangedCalculation(range, minValue, maxValue, 22))
                composer.updateRememberedValue(derived)
            }
            val changedState = derived as DerivedState<*>
            // The flag (dirty shl 9) and 0xe000 moves the onDismiss bits 4 to 6 into bits 13 to
            // 15, its slot in the sheet call. For example, 32 (changed) becomes 0x4000. The
            // content lambda shares minValue, maxValue and the derived state.
            BottomSheets.sheet(
                Strings.string(R.string.price_label, composer), null, null,
                ComposableLambdas.rememberLambda(817633431, composer, ActionContent(3, reset)), onDismiss,
                ComposableLambdas.rememberLambda(
                    931578906, composer, PriceSheetContent(range, apply!!, minValue, maxValue, changedState)
                ),
                composer, ((dirty shl 9) and 0xe000) or 0x30c00, 6
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Passes the resolved apply and reset together with the original defaults bits for a
            // restart.
            scope.updateScope(SheetRestart(range, onDismiss, apply, reset, changed, defaults))
        }
    }

    /**
     * Drops leading zeros; empty input and zero give an empty string.
     */
    @JvmStatic
    fun normalizeDigits(value: String): String {
        // Input must be a decimal integer string, or BigInteger throws NumberFormatException. For
        // example, "00450" becomes "450", while "000" becomes "0" and then "".
        if (value.length != 0) {
            val text = BigInteger(value).toString()
            if (text != "0") {
                return text
            }
        }
        return ""
    }

    @JvmStatic
    fun formatPrice(price: Int): String {
        val locale = PriceFormats.locale
        // Grouping and separators follow the NumberFormat held in PriceFormats.formatter.
        return (PriceFormats.formatter.value as NumberFormat).format(price)
    }
}
