/*
 * Implements one two-argument function object whose behavior is picked by caseId: cases 0 to 7,
 * plus a fallback for every other value. Cases 0 and 5 and the fallback only forward a value to
 * the callback: a link url, the first argument, or a pointer position. Cases 1, 2, 3, 6 and 7 are
 * composable bodies that receive a Composer and a changed-flag int. They either skip their group
 * or build layout nodes in a fixed order: capture the measure policy, key hash, locals and
 * modifier, start a reusable node, create or reuse it, apply the captured values, emit children,
 * then close the node. Click and select wrappers around the callback are kept with rememberedValue
 * and updateRememberedValue, so a new wrapper is built only on first composition or when the
 * callback changes.
 */
package app.attachment

import app.actions.CallbackAction
import app.brand.BrandColors
import vertical.Vertical as CategoryType
import runtime.*
import runtime.ComposeHelpers as ComposeRuntimeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer.Companion as ComposerDefaults
import app.clicktext.ClickableTexts
import app.complaint2.ActionLambda
import app.delivery3.LinkClickHandler
import app.delivery3.NavigationAction
import app.fields.FieldComposables
import app.forwarding.ForwardingFunction
import app.foundation.FoundationComposables
import app.geometry.OffsetValue
import app.graphics2.ColorValue
import app.graphics2.GraphicsUtils
import app.input.PointerChange
import app.material3.CloseButtons
import app.material3.ColorSchemeLocals
import app.material3.Material3Theme
import app.material3.SchemeColors
import uinode.NodeSetters as NodeUpdaters
import app.profiletype.ProfileTypeComposables
import app.promo.PromoContent
import app.resources.PainterResources
import app.resources.StringResources
import app.scale.ContentScales
import app.screens.ScreenComposables
import app.strings.StringSearch
import androidx.compose.ui.text.AnnotatedString.Builder as AnnotatedTextBuilder
import app.text.TextSpanStyle
import app.theme.AppColors
import app.theme.AppFonts
import app.typeface.FontWeights
import app.ui2.*
import app.graphics2.*
import app.material3.*
import app.ui2.ActionButtonComposables
import app.ui2.ButtonColorSet
import app.ui2.ButtonStyles
import app.ui2.ContentColorLocals
import app.ui2.IconComposables
import app.ui2.LocalThemeColors
import app.ui2.ShapeLocals
import app.ui2.ShapeSet
import app.ui2.TextStyleSet
import app.ui2.Texts
import app.ui2.ThemeColors
import app.ui2.TypographyLocals
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import io.getstream.chat.android.models.Message
import app.styles.Alignments
import app.styles.ModifierMaterializer as ModifierFactory
import app.styles.EmptyModifier as Modifiers
import layout.Arrangements
import layout.ColumnPolicies as ColumnMeasure
import layout.foundation.ContentPadding
import layout.foundation.HorizontalAlignModifier
import layout.foundation.Paddings
import layout.RowPolicies as RowMeasure
import layout.foundation.Sizes

/**
 * Compose content and callback lambdas that all forward to a single callback; the variant is chosen by caseId.
 */
class ComposeContentLambda(
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val caseId: Int,
    marker: Byte
) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; this variant always renders the screen content.
    constructor(unusedCase: Int, callback: Function1<Any?, Any?>) : this(callback, 4, 0)

    /**
     * The single-argument constructor fixes caseId at 6, the highlight-info text, with a marker of
     * 0. The marker parameter is never stored, so it has no effect on invoke.
     */
    constructor(callback: Function1<Any?, Any?>) : this(callback, 6, 0)

    /**
     * The meaning of both arguments depends on caseId. For the composable cases, first must be a
     * Composer and second the Int changed flags. Case 0 expects a Message and a String, and the
     * fallback expects a PointerChange. A mismatched type fails at the cast with
     * ClassCastException before the callback is reached.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // The composer's sentinel for "nothing remembered yet". Each remember step compares the
        // stored slot to it by identity to detect first composition.
        val empty = ComposerDefaults.Empty
        when (caseId) {
            // The Message is only cast and never read; only the url string reaches the callback.
            0 -> {
                // Message link click: forwards the url
                val message = first as Message
                val url = second as String
                callback.invoke(url)
            }
            1 -> {
                // Promo card with image, new-features texts and a button
                val composer = first as Composer
                val changed = second as Int
                // The second argument is true unless the two low bits of changed equal 2. For
                // example, changed = 2 gives (2 and 3) = 2, so the body may be skipped, while 0, 1
                // or 3 yield true; bit 0 is passed separately as the first argument.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val themeColorsLocal = LocalThemeColors.colors
                    // Theme colors are re-read from the composition local at each use below rather
                    // than kept in one variable. Every light/dark choice therefore follows the
                    // same current value.
                    val themeColors = composer.consume(themeColorsLocal) as ThemeColors
                    val colorScheme = AppColors.colorScheme
                    // The card surface color depends on isLight: surfaceLight for a light theme,
                    // surfaceDark otherwise.
                    val cardBackground = if (themeColors.isLight()) AppColors.surfaceLight else AppColors.surfaceDark
                    val base = Modifiers.base
                    val rectangle = GraphicsUtils.rectangleShape
                    val cardModifier = FoundationComposables.background(base, cardBackground, rectangle)
                    val topArrangement = Arrangements.top
                    val startAlignment = Alignments.start
                    val cardPolicy = ColumnMeasure.columnPolicy(topArrangement, startAlignment, composer, 0)
                    // The key hash, locals and materialized modifier are captured before
                    // startReusableNode because they belong to the composer's current position.
                    // They are then written into the node that the next lines create or reuse.
                    val cardKeyHash = composer.compoundKeyHash.hashCode()
                    val cardLocals = composer.currentLocals()
                    val cardMaterialized = ModifierFactory.materialize(cardModifier, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    // On first composition (inserting) a fresh node is created from the factory;
                    // on recomposition the existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
                    // The captured values go to the node in a fixed order: measure policy, locals,
                    // key hash, reuse update, and modifier last. The child rows and columns below
                    // repeat the same order.
                    ComposeRuntimeHelper.set(cardPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeUpdaters.setLocals
                    ComposeRuntimeHelper.set(cardLocals, setLocals, composer)
                    val setKeyHash = NodeUpdaters.setKeyHash
                    ComposeRuntimeHelper.setCompositeKeyHash(composer, cardKeyHash, setKeyHash)
                    val reuseUpdate = NodeUpdaters.reuseUpdate
                    ComposeRuntimeHelper.applyUpdate(composer, reuseUpdate)
                    val setModifier = NodeUpdaters.setModifier
                    ComposeRuntimeHelper.set(cardMaterialized, setModifier, composer)
                    // The image row fills the card's full width; its background uses the card
                    // colors, not the surface colors chosen for the outer column.
                    val imageRowWidth = Sizes.fillMaxWidth(base, 1.0f)
                    val rowColors = composer.consume(themeColorsLocal) as ThemeColors
                    val imageRowModifier = FoundationComposables.background(
                        imageRowWidth,
                        if (rowColors.isLight()) AppColors.cardLight else AppColors.cardDark,
                        rectangle
                    )
                    val rowPolicy = RowMeasure.rowPolicy(Arrangements.start, Alignments.top, composer, 6)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocals()
                    val rowMaterialized = ModifierFactory.materialize(imageRowModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeHelper.set(rowPolicy, setMeasurePolicy, composer)
                    ComposeRuntimeHelper.set(rowLocals, setLocals, composer)
                    // This call receives the row's key hash with the same setKeyHash and
                    // reuseUpdate setters that the outer card applies in two separate calls.
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, reuseUpdate)
                    ComposeRuntimeHelper.set(rowMaterialized, setModifier, composer)
                    // The value 8 serves three places: the image's padding, the spacing in the
                    // text column below, and all four sides of the button's content padding.
                    val spacing = 8f
                    // The image is first sized 200 by 100, and fillMaxWidth(1.0) then stretches
                    // its width to the row.
                    val imageModifier = Sizes.fillMaxWidth(
                        Sizes.size(Paddings.padding(base, 0.0f, spacing, 0.0f, 0.0f, 13), 200f, 100f),
                        1.0f
                    )
                    FoundationComposables.image(
                        PainterResources.load(R.drawable.checkout_promo, 0, composer), "Zsozs\u00f3", imageModifier,
                        Alignments.center, ContentScales.defaultScale, 0.0f, null, composer, 27704, 96
                    )
                    // Closes the image row opened at the second startReusableNode. The text column
                    // that follows is therefore a sibling of the row inside the card, not a child
                    // of it.
                    composer.end(true)
                    // The text column is padded 16 on every side and stacks the title, body and
                    // button from the top.
                    val textColumnModifier = Paddings.paddingAll(base, 16f)
                    val textPolicy = ColumnMeasure.columnPolicy(topArrangement, startAlignment, composer, 0)
                    val textKeyHash = composer.compoundKeyHash.hashCode()
                    val textLocals = composer.currentLocals()
                    val textMaterialized = ModifierFactory.materialize(textColumnModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeHelper.set(textPolicy, setMeasurePolicy, composer)
                    ComposeRuntimeHelper.set(textLocals, setLocals, composer)
                    mk_2.q(textKeyHash, composer, setKeyHash, composer, reuseUpdate)
                    ComposeRuntimeHelper.set(textMaterialized, setModifier, composer)
                    val title = StringResources.get(R.string.checkout_new_features_title, composer)
                    val titleWeight = AppFonts.heading
                    val typographyLocal = TypographyLocals.localTypography
                    // This first typography read is discarded; the next line reads the local again
                    // to take its subtitle style.
                    composer.consume(typographyLocal) as TextStyleSet
                    val subtitleStyle = (composer.consume(typographyLocal) as TextStyleSet).subtitle
                    Texts.text(
                        title, null, AppColors.textPrimary(composer), 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                        null, subtitleStyle, composer, 1572864, 0, 65466
                    )
                    // A gap of 4 separates title from body and body from the button.
                    val gap = 4f
                    Paddings.spacer(Sizes.height(base, gap), composer)
                    Texts.text(
                        StringResources.get(R.string.checkout_new_features_body, composer), null, 0L, 0L, null, 0L,
                        null, 0L, 0, false, 0, 0, null, (composer.consume(typographyLocal) as TextStyleSet).body,
                        composer, 0, 0, 65534
                    )
                    Paddings.spacer(Sizes.height(base, gap), composer)
                    val endAlignment = Alignments.end
                    // Aligns the button to the end of the column, while the texts stay at the
                    // start alignment of the column policy.
                    val buttonAlign = HorizontalAlignModifier(endAlignment)
                    val contentPadding = ButtonStyles.contentPadding
                    val buttonThemeColors = composer.consume(themeColorsLocal) as ThemeColors
                    // The button background follows the same light/dark rule as the card surface,
                    // so enabled and disabled backgrounds both use this color.
                    val buttonBackground =
                        if (buttonThemeColors.isLight()) AppColors.surfaceLight else AppColors.surfaceDark
                    val buttonContent = AppColors.textPrimary(composer)
                    val disabledBase = (composer.consume(themeColorsLocal) as ThemeColors).onSurface()
                    val contentColor = (composer.consume(ContentColorLocals.localContentColor) as ColorValue).value
                    if ((composer.consume(themeColorsLocal) as ThemeColors).isLight()) {
                        GraphicsUtils.luminance(contentColor)
                    } else {
                        GraphicsUtils.luminance(contentColor)
                    }
                    // The disabled content color is the theme's onSurface with alpha 0.38.
                    val disabledContent = ColorValue.copyWithAlpha(0.38f, disabledBase)
                    // ButtonColorSet receives the background twice, so only the content color
                    // differs between enabled and disabled states.
                    val buttonColors = ButtonColorSet(buttonBackground, buttonContent, buttonBackground, disabledContent)
                    val borderColors = composer.consume(themeColorsLocal) as ThemeColors
                    // The border is 1 wide, and its color is chosen by the same isLight check.
                    val border = FoundationComposables.border(
                        1f,
                        if (borderColors.isLight()) AppColors.borderLight else AppColors.borderDark
                    )
                    val buttonPadding = ContentPadding(spacing, spacing, spacing, spacing)
                    // Remember pattern: the CallbackAction is rebuilt only when the callback
                    // changed or nothing was stored yet. The button therefore keeps one click
                    // instance across recompositions with an unchanged callback.
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        onClick = CallbackAction(6, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button takes the theme's buttonShape from the shape local, the border
                    // and colors built above, and the uniform 8 padding.
                    ActionButtonComposables.button(
                        onClick as Function0<*>, buttonAlign, true, null,
                        (composer.consume(ShapeLocals.localShapes) as ShapeSet).buttonShape, border, buttonColors,
                        buttonPadding, PromoContent.buttonLabel, composer, 905969664, 0
                    )
                    // The two ends close the text column and then the card column, in reverse
                    // order of their startReusableNode calls.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // When shouldExecute returns false, the whole group is skipped, and the
                    // previously composed content stays in place.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Close button that invokes the callback
                val composer = first as Composer
                val changed = second as Int
                // Same skip check as the promo card; the close button builds no layout node of its
                // own.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (callbackChanged || onClick === empty) {
                        // The close click wrapper is remembered on the callback in the same way as
                        // the promo button's wrapper.
                        onClick = CallbackAction(27, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon tint comes from the color scheme local's iconTint.
                    CloseButtons.closeButton(
                        onClick as Function0<*>, null, null,
                        (composer.consume(ColorSchemeLocals.localScheme) as SchemeColors).iconTint, 0L, null,
                        composer, 12582912
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Profile type selector followed by an input field
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val base = Modifiers.base
                    val widthModifier = Sizes.fillMaxWidth(base, 1.0f)
                    val spacing = 8f
                    // The column fills the width and gets 8 of padding under the selector and
                    // field pair.
                    val paddedModifier = Paddings.padding(widthModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                    val columnPolicy = ColumnMeasure.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(paddedModifier, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeHelper.set(columnPolicy, NodeUpdaters.setMeasurePolicy, composer)
                    ComposeRuntimeHelper.set(locals, NodeUpdaters.setLocals, composer)
                    ComposeRuntimeHelper.setCompositeKeyHash(composer, keyHash, NodeUpdaters.setKeyHash)
                    ComposeRuntimeHelper.applyUpdate(composer, NodeUpdaters.reuseUpdate)
                    ComposeRuntimeHelper.set(materialized, NodeUpdaters.setModifier, composer)
                    // The selector always starts at the GENERALIST type here, so it does not
                    // reflect any state kept by this object.
                    val type = CategoryType.GENERALIST
                    val selectChanged = composer.changed(callback)
                    var onSelect = composer.rememberedValue()
                    if (selectChanged || onSelect === empty) {
                        // The selection wrapper is remembered separately from the field action
                        // below. Each reads its own slot and calls composer.changed(callback)
                        // independently.
                        onSelect = ForwardingFunction(17, callback)
                        composer.updateRememberedValue(onSelect)
                    }
                    ProfileTypeComposables.ProfileTypeSelector(type, null, onSelect as Function1<*, *>, composer, 6, 2)
                    Paddings.spacer(Sizes.height(base, spacing), composer)
                    // The field sits 8 below the selector through the spacer and gets its own
                    // padding with 8 as the second value.
                    val fieldModifier = Paddings.paddingSymmetricDefaults(base, 0.0f, spacing, 1)
                    val actionChanged = composer.changed(callback)
                    var onAction = composer.rememberedValue()
                    if (actionChanged || onAction === empty) {
                        // The field action wrapper is rebuilt under the same condition as the
                        // selector wrapper: a changed callback or an empty slot.
                        onAction = ActionLambda(1, callback)
                        composer.updateRememberedValue(onAction)
                    }
                    FieldComposables.field(fieldModifier, "", onAction as Function0<*>, composer, 54)
                    // Closes the column, so the selector, spacer and field are its only children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                // Screen content driven by the callback
                val composer = first as Composer
                // This case has no skip check of its own. The incoming changed flags are ignored
                // and updateChangedFlags(1) is passed instead, which leaves any skip decision to
                // Screen.
                ScreenComposables.Screen(callback, composer, ComposeRuntimeHelper.updateChangedFlags(1))
            }
            // The second argument is ignored, and the callback's return value is dropped because
            // invoke always returns Unit.
            5 -> {
                // Forwards the first argument to the callback
                callback.invoke(first)
            }
            6 -> {
                // Highlight info text with a clickable "ITT" link
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The resource text must contain "ITT" in that exact case. The text before the
                    // first match, the link itself, and the rest are cut around that first
                    // occurrence.
                    val content = StringResources.get(R.string.highlight_info_dialog_2_content_legacy, composer)
                    // The search starts at index 0 with ignoreCase false, so a lowercase "itt"
                    // does not match.
                    val linkIndex = StringSearch.indexOf(content, "ITT", 0, false, 6)
                    // The annotated string is built inside this replace group, which is closed by
                    // end(false) once building is done. The string is not remembered, so it is
                    // rebuilt on every executed pass.
                    composer.startReplaceGroup(-1238979991)
                    val builder = AnnotatedTextBuilder()
                    // Appends every character before the match; for a match at index 10,
                    // characters 0 through 9 go in here.
                    builder.append(StringSearch.take(linkIndex, content))
                    // The string annotation with tag "clickable" and value "itt_click" spans only
                    // the text appended until the pop below.
                    builder.pushStringAnnotation("clickable", "itt_click")
                    // The link is styled bold in the brand's primary color; pushStyle returns the
                    // index that the matching pop uses.
                    val styleIndex = builder.pushStyle(
                        TextSpanStyle(
                            BrandColors.current(composer).primary, 0L, FontWeights.bold, null, null, null, null, 0L,
                            null, null, null, 0L, null, null, 65530
                        )
                    )
                    // The try/finally pops the style even if the append throws, which keeps the
                    // builder's style stack balanced for the annotation pop that follows.
                    try {
                        builder.append("ITT")
                    } finally {
                        builder.pop(styleIndex)
                    }
                    // Closes the "clickable" annotation so the trailing text carries no tag.
                    builder.pop()
                    // The 3 is the length of "ITT". With a match at index 10, the link covers 10
                    // to 12 and the rest starts at 13.
                    val rest = content.substring(linkIndex + 3)
                    builder.append(rest)
                    val annotated = builder.toAnnotatedString()
                    // Closes the replace group before the column node starts, so the layout node
                    // is not part of that group.
                    composer.end(false)
                    val columnPolicy = ColumnMeasure.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val base = Modifiers.base
                    // The column uses the plain base modifier with no padding or size.
                    val materialized = ModifierFactory.materialize(base, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeHelper.set(columnPolicy, NodeUpdaters.setMeasurePolicy, composer)
                    ComposeRuntimeHelper.set(locals, NodeUpdaters.setLocals, composer)
                    ComposeRuntimeHelper.setCompositeKeyHash(composer, keyHash, NodeUpdaters.setKeyHash)
                    ComposeRuntimeHelper.applyUpdate(composer, NodeUpdaters.reuseUpdate)
                    ComposeRuntimeHelper.set(materialized, NodeUpdaters.setModifier, composer)
                    val bodyStyle = Material3Theme.typography(composer).bodyText
                    // The click handler is keyed on both the annotated text and the callback. A
                    // change in either one, or an empty slot, rebuilds the handler.
                    val clickChanged = composer.changed(annotated) or composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === empty) {
                        // The handler is given the same annotated string that is displayed,
                        // together with the callback.
                        onClick = LinkClickHandler(annotated, callback, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The annotated text is shown with the Material3 bodyText style, and the
                    // remembered handler receives the clicks.
                    ClickableTexts.clickableText(
                        annotated, base, bodyStyle, false, 0, 0, null, onClick as Function1<*, *>, composer, 0, 120
                    )
                    // Closes the column that holds the clickable text.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                // Empty search result with hints and a button
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A value of 24 is used before the title and message, and 16 is used for the
                    // outer padding and above the button.
                    val large = 24f
                    val medium = 16f
                    val base = Modifiers.base
                    // The outer column is padded with 16 and 24 as its symmetric values.
                    val paddedModifier = Paddings.paddingSymmetric(base, medium, large)
                    val columnPolicy = ColumnMeasure.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierFactory.materialize(paddedModifier, composer)
                    val nodeFactory = NodeUpdaters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntimeHelper.set(columnPolicy, NodeUpdaters.setMeasurePolicy, composer)
                    ComposeRuntimeHelper.set(locals, NodeUpdaters.setLocals, composer)
                    ComposeRuntimeHelper.setCompositeKeyHash(composer, keyHash, NodeUpdaters.setKeyHash)
                    ComposeRuntimeHelper.applyUpdate(composer, NodeUpdaters.reuseUpdate)
                    ComposeRuntimeHelper.set(materialized, NodeUpdaters.setModifier, composer)
                    // The search_failed drawable is drawn 120 by 100 and centered horizontally
                    // within the start-aligned column.
                    val painter = PainterResources.load(R.drawable.search_failed, 0, composer)
                    val imageSize = Sizes.size(base, 120f, 100f)
                    val centerHorizontally = Alignments.centerHorizontally
                    IconComposables.icon(
                        painter, "Nincsenek tal\u00e1latok", imageSize.then(HorizontalAlignModifier(centerHorizontally)),
                        ColorValue.unspecified, composer, 3128, 0
                    )
                    // The title and message each get 24 of top padding, and the two hint lines get
                    // 8.
                    val titleModifier = Paddings.padding(base, 0.0f, large, 0.0f, 0.0f, 13)
                    val titleStyle = ActionButtonComposables.typography(composer).title
                    Texts.text(
                        "Nem tal\u00e1ltunk egyez\u00e9st\u2026", titleModifier,
                        ActionButtonComposables.colors(composer).onBackground(), 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, titleStyle, composer, 54, 0, 65528
                    )
                    val messageModifier = Paddings.padding(base, 0.0f, large, 0.0f, 0.0f, 13)
                    val messageStyle = ActionButtonComposables.typography(composer).body
                    Texts.text(
                        "Nem tal\u00e1ltunk a keres\u00e9sednek megfelel\u0151 term\u00e9ket", messageModifier,
                        ActionButtonComposables.colors(composer).onBackground(), 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, messageStyle, composer, 54, 0, 65528
                    )
                    val small = 8f
                    val hintModifier = Paddings.padding(base, 0.0f, small, 0.0f, 0.0f, 13)
                    val hintStyle = ActionButtonComposables.typography(composer).body
                    Texts.text(
                        "Pr\u00f3b\u00e1lj m\u00e1s kulcssz\u00f3t vagy sz\u0171r\u0151t!", hintModifier,
                        ActionButtonComposables.colors(composer).onBackground(), 0L, null, 0L, null, 0L, 0, false, 0,
                        0, null, hintStyle, composer, 54, 0, 65528
                    )
                    val saveHintModifier = Paddings.padding(base, 0.0f, small, 0.0f, 0.0f, 13)
                    val saveHintStyle = ActionButtonComposables.typography(composer).body
                    Texts.text(
                        "Ha \u00edgy sem siker\u00fcl, mentsd el a keres\u00e9st, \u00e9s \u00e9rtes\u00edt\u00fcnk, ha lesz megfelel\u0151 hirdet\u00e9s.",
                        saveHintModifier, ActionButtonComposables.colors(composer).onBackground(), 0L, null, 0L, null,
                        0L, 0, false, 0, 0, null, saveHintStyle, composer, 48, 0, 65528
                    )
                    // The button gets 16 of top padding and is centered horizontally; the
                    // contentPadding read just below is not passed to the button.
                    val buttonModifier = Paddings.padding(base, 0.0f, medium, 0.0f, 0.0f, 13)
                        .then(HorizontalAlignModifier(centerHorizontally))
                    val contentPadding = ButtonStyles.contentPadding
                    // The button colors are built from the primary color and the accent derived
                    // from the same color set.
                    val buttonColors = ButtonStyles.buttonColors(
                        ActionButtonComposables.colors(composer).primary(),
                        AppColors.accent(ActionButtonComposables.colors(composer)), composer, 0, 12
                    )
                    val callbackChanged = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    // The navigation wrapper is remembered on the callback, like the click
                    // wrappers in the other cases.
                    if (callbackChanged || onClick === empty) {
                        onClick = NavigationAction(8, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    ActionButtonComposables.button(
                        onClick as Function0<*>, buttonModifier, false, null, null, null, buttonColors, null,
                        ProfileTypeComposables.buttonLabel, composer, 805306368, 380
                    )
                    // The footer is centered and uses the caption style in the secondary color,
                    // which sets it apart from the onBackground texts above.
                    val footerAlign = HorizontalAlignModifier(centerHorizontally)
                    val footerStyle = ActionButtonComposables.typography(composer).caption
                    Texts.text(
                        "A be\u00e1ll\u00edtott kateg\u00f3ria \u00e9s a keres\u0151 sz\u00f3 megmarad!", footerAlign,
                        ActionButtonComposables.colors(composer).secondary(), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, footerStyle, composer, 6, 0, 65528
                    )
                    // Closes the column, so the icon, texts, button and footer are all its
                    // children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Pointer change: consumes it and forwards its position
                val change = first as PointerChange
                // The fallback covers every caseId outside 0 to 7. The change is consumed before
                // its position is read and wrapped in OffsetValue for the callback.
                change.consume()
                val position = change.position
                callback.invoke(OffsetValue(position))
            }
        }
        // Every branch returns Unit, including the forwarding cases, so callback results never
        // reach the caller.
        return Unit
    }
}
