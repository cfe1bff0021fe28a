/*
 * Implements one three-argument composable function object whose stored selector chooses among
 * several screen bodies: a decorated text field, a package-size column, a menu item, a gallery
 * grid with a permission dialog, a shop information page, a drawing modifier for a focused text
 * field, and an ad form with a declaration section. Each secondary constructor either fixes the
 * selector or takes it as an argument, and places its arguments into the four untyped slots.
 * invoke casts those slots back to the types its branch expects, so a slot order mismatch fails
 * with a ClassCastException at composition time. The runtime calls invoke with a content argument,
 * the Composer and a change-flag integer. Most branches record whether the first argument changed,
 * skip to the group end when nothing needs recomposing, and otherwise emit nodes and remember
 * callbacks keyed on the captured values.
 */
package app.chat.compose2

import adform.AdFormUiState
import callbacks.CallbackLambda
import cards.CardContentLambda
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import components.ListingComposables
import declaration.DeclarationContentLambda
import decoration.DecorationLambda
import design.Cards
import draw.DrawLambda
import drawing.DrawModifiers
import effects.ToggleEffect
import app.flow.events.EventBus
import fields.TextFieldDecoration
import fields.TextFieldPadding
import foundation.FoundationModifiers
import gallery.GalleryViewModel
import graphics.ColorHolder
import graphics.Shapes
import grid.LazyGridState
import headers.SectionHeaders
import input.OffsetMapping
import input.TextFieldValue
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayout
import layout.LayoutFunctions
import layout.PaddingValues
import layout.PaddingValuesImpl
import layout.SizeModifiers
import layout.Sizes
import menu.MenuDefaults
import menu.MenuItem
import menu.MenuScope
import node.NodeProperties
import permissions.PermissionDialogs
import picker.PickerUiState
import platform.CompositionLocals
import platform.WindowInfoImpl
import preconditions.Preconditions
import resources.PainterResources
import resources.StringResources
import androidx.compose.runtime.Composer
import runtime.ComposerCompanion
import runtime.MutableState2
import runtime.RuntimeFunctions
import runtime.State
import selection.TextSelectionManager
import shipping.PackageSize
import shippingui.PackageSizeComposables
import shop.ShopInfoComposables
import shop.ShopInfoUiState
import state.StateItemLambda
import state.ToggleState
import styles.TextFieldStyles
import text.TextRange
import theme.ColorScheme
import theme.ColorSchemeLocal
import theme.ProgressIndicators
import theming.ThemeAccess
import app.styles.Alignments
import app.styles.ComposedModifiers
import app.styles.Modifier
import app.styles.ModifierCompanion

/**
 * Composable content lambda shared by several screens.
 * The [selector] picks which branch is run.
 */
class ScreenContentLambda private constructor(
    val selector: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function3<Any?, Any?, Any?, Any?>
{
    /**
     * Stores its arguments in slot order and selects branch 0, which reads the event bus from
     * first, the text state from second, the lambda from third and the conversation state from
     * fourth.
     */
    constructor(
        eventBus: EventBus,
        scrollPos: MutableState2,
        onScroll: Function1<*, *>,
        conversationId: MutableState2
    ) : this(0, eventBus, scrollPos, onScroll, conversationId)

    /**
     * Unlike the other constructors, the caller supplies the selector here, so this one can reach
     * branch 1, branch 4 and the else branch. The parameter named third is declared second but is
     * stored in the third slot, so positional callers must follow the declared order: first,
     * third, second, fourth.
     */
    constructor(
        first: Any?,
        third: Function1<*, *>,
        second: Any?,
        fourth: Function<*>,
        selector: Int
    ) : this(selector, first, second, third, fourth)

    /**
     * Selects branch 5 and puts offsetMapping in the third slot and textFieldValue in the fourth,
     * which is the order that branch casts them back in.
     */
    constructor(
        color: ColorHolder,
        selectionManager: TextSelectionManager,
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping
    ) : this(5, color, selectionManager, offsetMapping, textFieldValue)

    /**
     * Selects branch 3 and reorders the arguments so uiState lands in second, gridState in third
     * and viewModel in fourth, matching the casts in that branch.
     */
    constructor(
        onBack: Function0<*>,
        viewModel: GalleryViewModel,
        gridState: LazyGridState,
        uiState: MutableState2
    ) : this(3, onBack, uiState, gridState, viewModel)

    /**
     * Selects branch 2, which reads the events lambda from first, onClick from third and the
     * content lambda from fourth.
     */
    constructor(
        events: Function2<*, *, *>,
        nullable: MenuItem,
        content: Function3<*, *, *, *>,
        onClick: Function0<*>
    ) : this(2, events, nullable, onClick, content)

    // Dispatch on the selector to the configured branch.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any?
    {
        // Every branch yields Unit except branch 5, which returns the Modifier it built; any
        // selector outside 0 to 5 falls through to the form branch.
        return when (selector)
        {
            0 ->
            {
                val eventBus = first as EventBus
                val scrollPos = second as MutableState2
                val onScroll = third as Function1<*, *>
                val conversationId = fourth as MutableState2
                // p1 is the inner text field lambda supplied by the text field, p2 the Composer,
                // and p3 the incoming change flags.
                val innerTextField = p1 as Function2<*, *, *>
                val composer = p2 as Composer
                var int = p3 as Int
                // Record whether the inner text field changed since the last composition.
                if ((int and 6) == 0)
                {
                    // Under mask 6 the value 2 means unchanged and 4 means changed; when the
                    // caller already set either bit, the check is skipped and p3 is kept, so p3 =
                    // 4 stays 4.
                    int = int or (if (composer.changedInstance(innerTextField)) 4 else 2)
                }
                // Masking with 0x13 keeps the low bit and the values 2 and 16. The second argument
                // is false only for exactly 18, meaning unchanged with 16 set and the low bit
                // clear. For example, p3 = 0 with a changed field gives 4, and 4 != 18, so the
                // body runs.
                if (composer.shouldExecute(int and 1, (int and 0x13) != 18))
                {
                    // The text shown in the decoration box is read from the second slot as a
                    // String on every executed composition.
                    val value = scrollPos.value as String
                    val horizontalPadding = 8f
                    val verticalPadding = TextFieldPadding.vertical
                    // Padding is given in start, top, end, bottom order: 8 on both horizontal
                    // sides, with the shared vertical text field padding above and below.
                    val contentPadding = PaddingValuesImpl(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    ThemeAccess.ensureTheme(composer)
                    val composableHelper = TextFieldStyles.colors(composer)
                    // Both inner lambdas are wrapped with rememberLambda under fixed integer keys,
                    // and the label lambda captures onScroll, the conversation state and the text
                    // state. The final flags shift the inner field's change bits left by three
                    // into the 0x70 range, so changed 4 becomes 32, and combine them with a
                    // constant for the remaining parameters.
                    TextFieldDecoration.decorationBox(
                        value,
                        innerTextField,
                        eventBus,
                        ScreenParts.leadingContent,
                        ScreenParts.trailingContent,
                        ComposableLambdas.rememberLambda(-2095300107, composer, FieldLabelLambda(onScroll, conversationId, scrollPos, 0)),
                        null,
                        composableHelper,
                        contentPadding,
                        ComposableLambdas.rememberLambda(141323513, composer, DecorationLambda(5, eventBus)),
                        composer,
                        ((int shl 3) and 0x70) or 0x30c36d80
                    )
                }
                else
                {
                    // Nothing required recomposition, so the previously emitted decoration box is
                    // left in place.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 ->
            {
                val packageSize = first as PackageSize
                val onPackageSizeSelected = third as Function1<*, *>
                val options = second as List<*>
                val onOptionSelected = fourth as Function1<*, *>
                // This branch ignores p1 and p3 and always emits its content without any change
                // check.
                val composer = p2 as Composer
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val modifier = ModifierCompanion.empty
                val materialized = ComposedModifiers.materialize(modifier, composer)
                val factory = NodeProperties.nodeConstructor
                // Opens a layout node: a new node is created while inserting, and on recomposition
                // the existing one is reused. Then its measure policy, locals, key hash,
                // deactivation callback and modifier are updated; the end(true) at the bottom of
                // the branch closes it.
                composer.startReusableNode()
                if (composer.inserting)
                {
                    composer.createNode(factory)
                }
                else
                {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(measurePolicy, NodeProperties.measurePolicySetter, composer)
                RuntimeFunctions.updateNode(localMap, NodeProperties.localMapSetter, composer)
                RuntimeFunctions.applyKeyHash(composer, keyHash, NodeProperties.keyHashSetter)
                RuntimeFunctions.applyDeactivation(composer, NodeProperties.deactivationCallback)
                RuntimeFunctions.updateNode(materialized, NodeProperties.modifierSetter, composer)
                // The column uses 32 of spacing above the header and between the selector and the
                // options, and 4 between the header and the selector.
                val sectionSpacing = 32f
                LayoutFunctions.spacer(Sizes.height(modifier, sectionSpacing), composer)
                val horizontalPadding = 16f
                // The header gets 16 of padding on start and end only, with zero top and bottom.
                SectionHeaders.titleWithSubtitle(
                    LayoutFunctions.paddingDefault(modifier, horizontalPadding, 0f, horizontalPadding, 0f, 10),
                    StringResources.string(R.string.package_size_title, composer),
                    StringResources.string(R.string.package_size_subtitle, composer),
                    composer,
                    6,
                    0
                )
                LayoutFunctions.spacer(Sizes.height(modifier, 4f), composer)
                PackageSizeComposables.packageSizeSelector(packageSize, onPackageSizeSelected, composer, 0)
                LayoutFunctions.spacer(Sizes.height(modifier, sectionSpacing), composer)
                PackageSizeComposables.packageOptions(options, onOptionSelected, composer, 0)
                // Closes the node opened by startReusableNode; each such node needs exactly one
                // end(true) or the composer's group stack no longer matches.
                composer.end(true)
                Unit
            }
            2 ->
            {
                // The label is produced by calling the events lambda with the composer, so it is
                // recomputed on every executed composition rather than captured once.
                val events = first as Function2<Any?, Any?, Any?>
                val content = fourth as Function3<*, *, *, *>
                val onClick = third as Function0<*>
                val scope = p1 as MenuScope
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0)
                {
                    // The tracked parameter here is the menu scope p1; its change bit, 4 or 2, is
                    // later shifted into the flags of the item content call.
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18))
                {
                    val label = events.invoke(composer, 0) as String
                    // A blank label, empty or whitespace only, is rejected through
                    // Preconditions.throwIllegalArgument before any menu item is emitted.
                    if (label.isBlank())
                    {
                        Preconditions.throwIllegalArgument("Label must not be blank")
                    }
                    // Shifting by 9 and masking with 0x1c00 moves the scope's change bits into the
                    // position the item content expects, so changed 4 becomes 2048. The item is
                    // always passed as enabled.
                    MenuDefaults.itemContent.invoke(
                        ModifierCompanion.empty,
                        label,
                        true,
                        scope,
                        content,
                        onClick,
                        composer,
                        (dirty shl 9) and 0x1c00
                    )
                }
                else
                {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 ->
            {
                val onBack = first as Function0<*>
                val viewModel = fourth as GalleryViewModel
                val gridState = third as LazyGridState
                val uiState: State = second as MutableState2
                // p1 is the padding applied to the grid through LayoutFunctions.padding below.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0)
                {
                    dirty = dirty or (if (composer.changed(padding)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18))
                {
                    // The picker state is read separately for the dialog flag and for the item
                    // count, so each read sees the holder's current value.
                    if ((uiState.value as PickerUiState).showPermissionDenied)
                    {
                        composer.startReplaceGroup(986025911)
                        // The dismiss callback is a bound reference to the view model, stored in a
                        // remembered slot and rebuilt only when the view model instance changes or
                        // the slot is still empty.
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onDismiss = composer.rememberedValue()
                        if (viewModelChanged || onDismiss === ComposerCompanion.empty)
                        {
                            val reference = viewModel::onPermissionDeniedDialogDismissed
                            composer.updateRememberedValue(reference)
                            onDismiss = reference
                        }
                        PermissionDialogs.permissionDeniedDialog(onBack, onDismiss as Function0<*>, composer, 0)
                        composer.end(false)
                    }
                    else
                    {
                        // The empty replace group keeps the slot structure parallel to the dialog
                        // branch, so toggling showPermissionDenied replaces that group instead of
                        // shifting the slots that follow.
                        composer.startReplaceGroup(986272888)
                        composer.end(false)
                    }
                    // The grid count comes from the current item list (12 items give a count of
                    // 12), and each cell is rendered by a state item lambda that holds the same
                    // picker state.
                    ScreenParts.itemGrid(
                        gridState,
                        (uiState.value as PickerUiState).items.size,
                        LayoutFunctions.padding(ModifierCompanion.empty, padding),
                        ComposableLambdas.rememberLambda(1000536035, composer, StateItemLambda(7, uiState)),
                        composer,
                        3072
                    )
                }
                else
                {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 ->
            {
                // The shop branch reads the UI state from first, the item click handler from
                // second, the action handler from third and the item action handler from fourth.
                val uiState = first as ShopInfoUiState
                val onAction = third as Function1<*, *>
                val onItemClick = second as Function1<*, *>
                val onItemAction = fourth as Function1<*, *>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0)
                {
                    dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18))
                {
                    val modifier = ModifierCompanion.empty
                    // The outer column fills the width, applies the incoming padding and centres
                    // its children vertically and horizontally, which is what centres the loading
                    // indicator.
                    val contentModifier = LayoutFunctions.padding(Sizes.fillMaxWidth(modifier, 1.0f), paddingValues)
                    val centerAlignment = Alignments.centerHorizontally
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangements.center, centerAlignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(contentModifier, composer)
                    val factory = NodeProperties.nodeConstructor
                    // Opens the outer node, which is closed by the end(true) after the loading or
                    // content group.
                    composer.startReusableNode()
                    if (composer.inserting)
                    {
                        composer.createNode(factory)
                    }
                    else
                    {
                        composer.useNode()
                    }
                    val measurePolicySetter = NodeProperties.measurePolicySetter
                    RuntimeFunctions.updateNode(measurePolicy, measurePolicySetter, composer)
                    val localMapSetter = NodeProperties.localMapSetter
                    RuntimeFunctions.updateNode(localMap, localMapSetter, composer)
                    val keyHashSetter = NodeProperties.keyHashSetter
                    RuntimeFunctions.applyKeyHash(composer, keyHash, keyHashSetter)
                    val deactivationCallback = NodeProperties.deactivationCallback
                    RuntimeFunctions.applyDeactivation(composer, deactivationCallback)
                    val modifierSetter = NodeProperties.modifierSetter
                    RuntimeFunctions.updateNode(materialized, modifierSetter, composer)
                    val loading = uiState.loading
                    val shop = uiState.shop
                    // While loading, only a circular progress indicator is emitted and no shop
                    // content is composed.
                    if (loading)
                    {
                        composer.startReplaceGroup(133278242)
                        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        composer.end(false)
                    }
                    else
                    {
                        composer.startReplaceGroup(-163161899)
                        // The scrolling column fills the available size, scrolls vertically with a
                        // remembered scroll state, and paints the colour scheme's background with
                        // a rectangle shape.
                        val scrollModifier = FoundationModifiers.background(
                            FoundationModifiers.verticalScroll(SizeModifiers.fillMaxSize(), FoundationModifiers.rememberScrollState(composer)),
                            (composer.consume(ColorSchemeLocal.local) as ColorScheme).background,
                            Shapes.rectangle
                        )
                        val top = Arrangements.top
                        val start = Alignments.start
                        val columnPolicy = ColumnLayout.measurePolicy(top, start, composer, 0)
                        val columnKeyHash = composer.compoundKeyHash.hashCode()
                        val columnLocalMap = composer.currentCompositionLocalMap()
                        val columnModifier = ComposedModifiers.materialize(scrollModifier, composer)
                        // This second node is the scrolling column. It is closed by the end(true)
                        // after the item and footer sections, so the card and those sections
                        // scroll with the shop block inside it.
                        composer.startReusableNode()
                        if (composer.inserting)
                        {
                            composer.createNode(factory)
                        }
                        else
                        {
                            composer.useNode()
                        }
                        RuntimeFunctions.updateNode(columnPolicy, measurePolicySetter, composer)
                        RuntimeFunctions.updateNode(columnLocalMap, localMapSetter, composer)
                        mk_2.q(columnKeyHash, composer, keyHashSetter, composer, deactivationCallback)
                        RuntimeFunctions.updateNode(columnModifier, modifierSetter, composer)
                        // This is the sentinel the composer returns for a slot that has nothing
                        // stored yet; every remember check below compares against it by identity.
                        val empty = ComposerCompanion.empty
                        // With no shop, an empty group is still emitted, so the card and section
                        // groups that follow keep stable slot positions.
                        if (shop == null)
                        {
                            composer.startReplaceGroup(256964362)
                            composer.end(false)
                        }
                        else
                        {
                            composer.startReplaceGroup(256964363)
                            val name = shop.name
                            val image = shop.image
                            // The header image falls back to the shop's default image URL when the
                            // shop has no image of its own.
                            val imageUrl = image?.url ?: shop.defaultImage.url
                            ListingComposables.profileHeader(name, imageUrl, shop.description, composer, 6)
                            val sectionPadding = 16f
                            // The shop details sit in a nested column with 16 of padding on every
                            // side. It is opened here and closed by the end(true) after the info
                            // banner.
                            val paddedModifier = LayoutFunctions.paddingAll(modifier, sectionPadding)
                            val sectionPolicy = ColumnLayout.measurePolicy(top, start, composer, 0)
                            val sectionKeyHash = composer.compoundKeyHash.hashCode()
                            val sectionLocalMap = composer.currentCompositionLocalMap()
                            val sectionModifier = ComposedModifiers.materialize(paddedModifier, composer)
                            composer.startReusableNode()
                            if (composer.inserting)
                            {
                                composer.createNode(factory)
                            }
                            else
                            {
                                composer.useNode()
                            }
                            RuntimeFunctions.updateNode(sectionPolicy, measurePolicySetter, composer)
                            RuntimeFunctions.updateNode(sectionLocalMap, localMapSetter, composer)
                            mk_2.q(sectionKeyHash, composer, keyHashSetter, composer, deactivationCallback)
                            RuntimeFunctions.updateNode(sectionModifier, modifierSetter, composer)
                            ShopInfoComposables.badgeRow(shop.badges, composer, 0)
                            LayoutFunctions.spacer(Sizes.height(modifier, sectionPadding), composer)
                            val showCompanyInfo = uiState.showCompanyInfo
                            val companyName = uiState.companyName
                            val description = shop.description
                            val address = uiState.address
                            val legalForm = uiState.legalForm
                            // A missing legal form is replaced by a fixed display text, so
                            // companyInfo always receives a non-null value.
                            val legalFormText = if (legalForm == null) "Mag\u00e1nszem\u00e9ly" else legalForm
                            ShopInfoComposables.companyInfo(showCompanyInfo, companyName, description, address, legalFormText, uiState.extraInfo, onAction, composer, 0)
                            LayoutFunctions.spacer(Sizes.height(modifier, sectionPadding), composer)
                            ShopInfoComposables.contactList(shop.items, onAction, composer, 6)
                            LayoutFunctions.spacer(Sizes.height(modifier, sectionPadding), composer)
                            val icon = PainterResources.painter(R.drawable.information_outline_white, 0, composer)
                            // The banner's click callback wraps onItemClick and is rebuilt only
                            // when that handler changes or the slot is empty.
                            val itemClickChanged = composer.changed(onItemClick)
                            var onInfoClick = composer.rememberedValue()
                            if (itemClickChanged || onInfoClick === empty)
                            {
                                onInfoClick = CallbackLambda(4, onItemClick)
                                composer.updateRememberedValue(onInfoClick)
                            }
                            Cards.infoBanner(
                                null,
                                "A panaszkezel\u00e9sr\u0151l",
                                "B\u0151vebben",
                                onInfoClick as Function0<*>,
                                icon,
                                0L,
                                ShopInfoComposables.complaintContent,
                                composer,
                                100696496,
                                225
                            )
                            // The first call closes the padded section node and the second closes
                            // the shop replace group; the order must mirror the order in which
                            // they were opened.
                            composer.end(true)
                            composer.end(false)
                        }
                        // The card depends only on showCard, so it can appear even when shop is
                        // null.
                        if (uiState.showCard)
                        {
                            composer.startReplaceGroup(-160626688)
                            Cards.card(
                                null,
                                null,
                                0L,
                                null,
                                0,
                                null,
                                ComposableLambdas.rememberLambda(-565173583, composer, CardContentLambda(2, onAction)),
                                composer,
                                1597440,
                                47
                            )
                            composer.end(false)
                        }
                        else
                        {
                            composer.startReplaceGroup(-160077957)
                            composer.end(false)
                        }
                        if (shop == null)
                        {
                            composer.startReplaceGroup(-160015183)
                            composer.end(false)
                        }
                        else
                        {
                            composer.startReplaceGroup(-160015182)
                            val itemsExpanded = uiState.itemsExpanded
                            val items = shop.items
                            // The three callbacks below each use their own remembered slot in a
                            // fixed order, all keyed on onAction but built with CallbackLambda
                            // selectors 5, 6 and 7. Reordering them, or skipping one
                            // conditionally, would hand one callback's stored value to another.
                            val itemsActionChanged = composer.changed(onAction)
                            var onToggleItems = composer.rememberedValue()
                            if (itemsActionChanged || onToggleItems === empty)
                            {
                                onToggleItems = CallbackLambda(5, onAction)
                                composer.updateRememberedValue(onToggleItems)
                            }
                            ShopInfoComposables.itemSection(itemsExpanded, items, onToggleItems as Function0<*>, onItemClick, onItemAction, composer, 0, 0)
                            val optionsExpanded = uiState.optionsExpanded
                            val options = uiState.options
                            val toggleActionChanged = composer.changed(onAction)
                            var onToggleOptions = composer.rememberedValue()
                            if (toggleActionChanged || onToggleOptions === empty)
                            {
                                onToggleOptions = CallbackLambda(6, onAction)
                                composer.updateRememberedValue(onToggleOptions)
                            }
                            val toggleOptions = onToggleOptions as Function0<*>
                            val optionsActionChanged = composer.changed(onAction)
                            var onOptionsAction = composer.rememberedValue()
                            if (optionsActionChanged || onOptionsAction === empty)
                            {
                                onOptionsAction = CallbackLambda(7, onAction)
                                composer.updateRememberedValue(onOptionsAction)
                            }
                            ShopInfoComposables.footerSection(optionsExpanded, options, toggleOptions, onOptionsAction as Function0<*>, composer, 0)
                            composer.end(false)
                        }
                        // Closes the scrolling column node and then the replace group for the
                        // non-loading case.
                        composer.end(true)
                        composer.end(false)
                    }
                    // Closes the outer centred column opened before the loading check.
                    composer.end(true)
                }
                else
                {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 ->
            {
                val color = first as ColorHolder
                val selectionManager = second as TextSelectionManager
                val textFieldValue = fourth as TextFieldValue
                val offsetMapping = third as OffsetMapping
                // Here p1 is the modifier being decorated, and the value this branch returns is
                // the modifier to use in its place.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // Everything in this branch sits inside one replace group, which is closed by the
                // final end(false) just before the result is returned.
                composer.startReplaceGroup(-84507373)
                val inspecting = composer.consume(CompositionLocals.inspectionMode) as Boolean
                val inspectingChanged = composer.changedBoolean(inspecting)
                var toggle = composer.rememberedValue()
                val empty = ComposerCompanion.empty
                // The toggle state is recreated whenever the inspection mode value changes, so
                // each mode starts from a fresh ToggleState.
                if (inspectingChanged || toggle === empty)
                {
                    toggle = ToggleState(inspecting)
                    composer.updateRememberedValue(toggle)
                }
                val toggleState = toggle as ToggleState
                // 16L is the unset color value.
                val colorSet = if (color.value == 16L) 0 else 1
                val result: Modifier
                // Drawing is attached only when the window is focused, the selection manager has
                // focus, the selection is collapsed to one position and a colour is set. If any
                // condition fails, the branch returns the empty modifier.
                if ((composer.consume(CompositionLocals.windowInfo) as WindowInfoImpl).focusState.value as Boolean &&
                    selectionManager.hasFocus() &&
                    TextRange.isCollapsed(textFieldValue.selection) &&
                    colorSet != 0)
                {
                    composer.startReplaceGroup(-707487962)
                    val text = textFieldValue.text
                    val selection = textFieldValue.selection
                    // The selection is wrapped in a TextRange so it can act as the second effect
                    // key next to the text.
                    val selectionKey = TextRange(selection)
                    val toggleChanged = composer.changedInstance(toggleState)
                    var effect = composer.rememberedValue()
                    if (toggleChanged || effect === empty)
                    {
                        effect = ToggleEffect(toggleState, null, 1)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect restarts whenever the text or the selection key changes, and runs
                    // ToggleEffect against the shared toggle state.
                    RuntimeFunctions.launchedEffect(text, selectionKey, effect as Function2<*, *, *>, composer)
                    // The non-short-circuit or evaluates every changed check, so each input's
                    // comparison slot is visited on every pass; with || a true early check would
                    // skip later slots and misalign them.
                    val changed = composer.changedInstance(toggleState) or
                        composer.changedInstance(offsetMapping) or
                        composer.changed(textFieldValue) or
                        composer.changedInstance(selectionManager) or
                        composer.changed(color)
                    var drawBlock = composer.rememberedValue()
                    if (changed || drawBlock === empty)
                    {
                        // The draw block captures the toggle state, offset mapping, text value,
                        // selection manager and colour, and is rebuilt when any of them changes.
                        val lambda = DrawLambda(toggleState, offsetMapping, textFieldValue, selectionManager, color, 5)
                        composer.updateRememberedValue(lambda)
                        drawBlock = lambda
                    }
                    result = DrawModifiers.drawBehind(modifier, drawBlock as Function1<*, *>)
                    composer.end(false)
                }
                else
                {
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    result = ModifierCompanion.empty
                }
                composer.end(false)
                result
            }
            else ->
            {
                // Runs for every selector other than 0 to 5. The form state comes from first, the
                // query state from second, the action handler from third and the dismiss callback
                // from fourth.
                val formState = first as AdFormUiState
                val onAction = third as Function1<*, *>
                val query: State = second as MutableState2
                val onDismiss = fourth as Function0<*>
                val composer = p2 as Composer
                val dirty = p3 as Int
                // No change bit is computed for p1 here, so the mask 0x11 looks only at the low
                // bit and the value 16; only exactly 16 with the low bit clear makes the second
                // argument false.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16))
                {
                    val form = formState.form
                    // Without a form nothing is shown, but an empty group still keeps slot
                    // positions consistent once a form becomes available.
                    if (form == null)
                    {
                        composer.startReplaceGroup(-2127011695)
                        composer.end(false)
                    }
                    else
                    {
                        composer.startReplaceGroup(-2127011694)
                        val listing = formState.listing
                        val validation = formState.validation
                        val displayConfig = formState.displayConfig
                        val fields = formState.fields
                        val enabled = formState.enabled
                        val values = formState.values
                        val textValues = values.textValues
                        val choiceValues = values.choiceValues
                        val flagValues = values.flagValues
                        val images = formState.images
                        val section = formState.section
                        // The current query string is read from the state holder and passed to the
                        // listing details as a plain value.
                        val value = query.value as String
                        val title = formState.title
                        val description = formState.description
                        val showHints = formState.showHints
                        val readOnly = formState.readOnly
                        ListingComposables.listingDetails(
                            listing,
                            form,
                            displayConfig,
                            fields,
                            enabled,
                            textValues,
                            choiceValues,
                            flagValues,
                            images,
                            section,
                            validation,
                            formState.options,
                            value,
                            onAction,
                            description,
                            title,
                            showHints,
                            formState.categories,
                            formState.locations,
                            formState.priceInfo,
                            formState.contactInfo,
                            readOnly,
                            composer,
                            0
                        )
                        // The close callback wraps onAction with CallbackLambda selector 12 and is
                        // rebuilt only when onAction changes or the slot is still empty.
                        val actionChanged = composer.changed(onAction)
                        var onClose = composer.rememberedValue()
                        if (actionChanged || onClose === ComposerCompanion.empty)
                        {
                            onClose = CallbackLambda(12, onAction)
                            composer.updateRememberedValue(onClose)
                        }
                        // The required section receives false as its first argument, and its
                        // content lambda captures both onAction and onDismiss.
                        Cards.requiredSection(
                            false,
                            onClose as Function0<*>,
                            "Nyilatkoz\u00e1s sz\u00fcks\u00e9ges",
                            ComposableLambdas.rememberLambda(-1956622154, composer, DeclarationContentLambda(onAction, onDismiss, 3)),
                            composer,
                            3456
                        )
                        composer.end(false)
                    }
                }
                else
                {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
