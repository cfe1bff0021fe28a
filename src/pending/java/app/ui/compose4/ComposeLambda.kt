/*
 * Runs the body of one of many small composables and callbacks, with the integer kind choosing
 * which body runs when invoke is called. Most branches cast the captured first and second values,
 * take p1 as the UiComposer, ignore p2, and forward to a composable elsewhere with a fixed flag
 * value. Restartable branches test shouldExecute on the flags in p2, skip to the group end when it
 * declines, and keep callbacks in composer slots that are rebuilt when changed or changedInstance
 * reports a new input. Four branches are not composables at all: a measure block, a scroll
 * handler, a send callback and a slot visitor. The ad card branch emits its whole node tree by
 * hand, so its node and group calls must stay paired.
 */
package app.ui.compose4

import actionlists.MoreActionListData
import actions.ActionCallback
import adviews.AdCardComposables
import ads.AdCardState
import ads.AdLabel
import ads.AdRowState
import ads.LabelStyle
import ads.LabelType
import android.content.Intent
import android.graphics.drawable.Drawable
import apptheme.AppColors
import apptheme.AppTypography
import backgrounds.Backgrounds
import callbacks.ActivityCallback
import chatitems.ChatItemState
import chatlist.ListComposables
import chatstate.ItemActions
import chatstate.ItemState
import chatui.AttachmentComposables
import chatui.AttachmentViews
import chatui.ChatItemComposables
import chatui.ContextMenuComposableKt
import chatui.MethodReference
import checks.InlineChecks
import chips.ChipListContent
import clicks.ClickCallback
import closebutton.CloseButtonData
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.ads.oa_2
import com.google.android.gms.internal.measurement.c5_2
import com.google.android.gms.internal.measurement.i4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.order.view.OrderActivity
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity
import composables.ComposableBlock
import composables.ComposableBlocks
import constraints.LayoutConstraints
import controllers.ScreenController
import events.EventCallback
import filters.FilterComposables
import filters.FilterState
import gestures.ScrollDriver
import gestures.ScrollPosition
import gradients.Gradients
import graphics.ColorValue
import helpers.ListHelpers
import helpers.ScrollComposables
import icons.VectorIcons
import images.RemoteImages
import imagesizes.ImageSize
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction
import material.ColorPalette
import material.IconComposables
import material.Palettes
import material.TextComposables
import material.TextStyles
import material.Theme
import material.Typographies
import measure.MeasurableItem
import menudata.MenuData
import menudata.MenuState
import menusource.MenuDataSource
import menuui.DrawableIcon
import menuui.MenuComposables
import messages.MessageFactory
import app.orders2.OrderPayload
import models.ScreenState
import moreactions.MoreActionsComposableKt
import navigation.NavItem
import ordercontent.OrderContent
import references.DataReference
import resources.Painters
import runtime.AwaitAllContinuation
import runtime.ComposeRuntime
import runtime.ComposerEmpty
import runtime.NodeCallback
import runtime.ObserverHolder
import runtime.ScopeEntry
import runtime.SlotPlaceholder
import runtime.SlotStore
import runtime.UiComposer
import runtime.*
import screens.ScreenComposables
import sellers.SellerInfo
import suggestercallbacks.SuggesterCallback
import suggesterscreen.SuggesterComposables
import suggesterstate.SuggesterState
import suggesterviewmodel.SuggesterViewModel
import theme.ThemeWrapper
import uilayout.Arrangements
import uilayout.BoxLayoutScope
import uilayout.BoxPolicies
import uilayout.ColumnPolicies
import uilayout.LayoutHelpers
import uilayout.RowPolicies
import uilayout.SizeModifiers
import uilayout.VerticalAlignModifier
import uilayout.WeightModifier
import uimodifier.Alignments
import uimodifier.BaseModifier
import uimodifier.ModifierMaterializer
import uimodifier.UiModifier
import uinode.NodeOps
import vectorimages.VectorImage
import vectors.ItemVector

/** Bodies of several composables and callbacks; [kind] selects which one runs. */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    // The third argument is not used.
    constructor(first: Any?, second: Any?, flags: Int, kind: Int) : this(kind, first, second)

    /**
     * Dispatches on kind and casts the captured first and second values and the call arguments to
     * the types that branch expects, so a kind paired with the wrong captured values fails with
     * ClassCastException on the first cast. Composable branches read p1 as the UiComposer, and the
     * restartable ones also read p2 as the changed-flags Int. Every branch returns Unit except
     * kind 0, which returns whatever host.measure produces. Any kind without its own branch,
     * including values outside the listed ones, falls to the drawable-icon branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that rememberedValue yields for a slot that was never written. Each remember
        // step below compares against it by identity, so a first composition always builds and
        // stores its value even when changed or changedInstance reports false.
        val empty = ComposerEmpty.EMPTY
        when (kind) {
            // Forwarding branch: p2 is never read, and the callee receives updateChangedFlags of a
            // fixed constant instead of the caller's flags. The other forwarding branches below
            // have the same shape, each with its own constant.
            4 -> {
                val data = first as CloseButtonData
                val modifier = second as UiModifier
                val composer = p1 as UiComposer
                ContextMenuComposableKt.CloseButtonBlock(data, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            5 -> {
                val data = first as MoreActionListData
                val onDismiss = second as () -> Unit
                val composer = p1 as UiComposer
                MoreActionsComposableKt.MoreActionsBlock(data, onDismiss, composer, ComposeRuntime.updateChangedFlags(7))
                return Unit
            }
            // Measure block rather than a composable: p1 is the child being measured and p2 the
            // incoming constraints. The item and the measurable are paired in a PathItemMeasure
            // before host.measure runs, and only the raw constraints value is passed on, not the
            // wrapper.
            0 -> {
                val item = first as PathItem
                val host = second as ListenerHost
                val measurable = p1 as MeasurableItem
                val constraints = p2 as LayoutConstraints
                return host.measure(PathItemMeasure(item, measurable), constraints.value)
            }
            // Restartable body. shouldExecute receives bit 0 of flags and whether the low two bits
            // differ from 2; for example flags 3 gives (1, true), flags 2 gives (0, false) and
            // flags 0 gives (0, true). When it declines, skipToGroupEnd moves the composer past
            // this group so the slots that follow stay aligned. Every restartable branch below
            // uses the same test.
            1 -> {
                val content = first as ComposableBlock
                val presenter = second as ProfilePresenter
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The content block gets the presenter with flags 0, not anything derived from
                    // the incoming flags.
                    content.invoke(presenter, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val data = first as CloseButtonData
                val onClose = second as () -> Unit
                val composer = p1 as UiComposer
                AttachmentComposables.closeButtonContent(data, onClose, composer, ComposeRuntime.updateChangedFlags(49))
                return Unit
            }
            16 -> {
                val activity = first as MediaGalleryPreviewActivity
                val message = second as Message
                val composer = p1 as UiComposer
                activity.Q(message, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val state = first as ItemState
                val actions = second as ItemActions
                val composer = p1 as UiComposer
                AttachmentComposables.itemContent(state, actions, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val state = first as ChatItemState
                val onClick = second as () -> Unit
                val composer = p1 as UiComposer
                ChatItemComposables.itemRow(state, onClick, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Derives MenuData from the source through a reference to its data accessor, wrapped
            // in derived state. The holder is rebuilt only when composer.changed(source) reports a
            // different source or the slot is still empty; otherwise the remembered holder is
            // reused.
            25 -> {
                val source = first as MenuDataSource
                val menuState = second as MenuState
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val changed = composer.changed(source)
                    var dataState = composer.rememberedValue()
                    if (changed || dataState === empty) {
                        dataState = ComposeRuntime.derivedState(
                            DataReference(
                                0, source, MenuDataSource::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 16
                            )
                        )
                        composer.updateRememberedValue(dataState)
                    }
                    // The holder's value is read on every run of this body and cast to MenuData,
                    // so the menu gets the current data even when the holder itself was reused.
                    // Kind 26 is the variant that receives MenuData directly.
                    MenuComposables.menuContent(menuState, (dataState as AwaitAllContinuation).value as MenuData, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val menuState = first as MenuState
                val data = second as MenuData
                val composer = p1 as UiComposer
                MenuComposables.menuContent(menuState, data, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Scroll handler: offset keeps the absolute position already applied, and p1 is the
            // new absolute target. Only the amount the scroll state reports as consumed is added
            // back, so any unconsumed part is dispatched again on the next call. Example: offset
            // 10 and value 25 give a delta of 15; if 12 is consumed, offset becomes 22, and a
            // second call with 25 dispatches 3.
            6 -> {
                val offset = first as Ref.FloatRef
                val driver = second as ScrollDriver
                val value = p1 as Float
                val delta = value - offset.element
                val consumed = driver.scrollState.dispatchDelta(delta)
                offset.element += consumed
                return Unit
            }
            // Screen host. It reads the state holder once, then remembers an event callback and an
            // action callback, both bound to the controller. rememberedValue is positional, so the
            // two remember steps must keep this order. Each callback is rebuilt only when
            // changedInstance(controller) reports a new controller or its slot is empty.
            15 -> {
                val controller = first as ScreenController
                val state = second as AwaitAllContinuation
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val screenState = state.value as ScreenState
                    val changed = composer.changedInstance(controller)
                    var onEvent = composer.rememberedValue()
                    if (changed || onEvent === empty) {
                        onEvent = EventCallback(7, controller)
                        composer.updateRememberedValue(onEvent)
                    }
                    val eventHandler = onEvent as (Any?) -> Unit
                    val changedAgain = composer.changedInstance(controller)
                    var onAction = composer.rememberedValue()
                    if (changedAgain || onAction === empty) {
                        onAction = ActionCallback(28, controller)
                        composer.updateRememberedValue(onAction)
                    }
                    ScreenComposables.screen(null, screenState, eventHandler, onAction as () -> Unit, composer, 0, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val items = first as List<*>
                val data = second as MoreActionListData
                val composer = p1 as UiComposer
                ListComposables.listContent(items, data, composer, ComposeRuntime.updateChangedFlags(49))
                return Unit
            }
            // Builds an ad card by emitting layout nodes directly. Each node takes the same steps:
            // compute its measure policy, key hash, local map and materialized modifier; call
            // startReusableNode; call createNode when inserting or useNode when reusing; set those
            // properties; and later close it with endGroup(true). The tree is an outer column
            // holding an image box, then a details column, then the note. Every startReusableNode
            // here has a matching endGroup(true), so adding or removing a child means keeping that
            // pairing.
            21 -> {
                val cardState = first as AdCardState
                val onNoteEdit = second as (Any?) -> Unit
                val composer = p1 as UiComposer
                val flags = p2 as Int
                // These alignments are read once up front and reused by the nested nodes.
                val center = Alignments.center
                val topStart = Alignments.topStart
                val start = Alignments.start
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Outer column: the image box on top, the details below.
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, start, composer, 0)
                    // Captured before startReusableNode and written into the node only after
                    // createNode or useNode, the same order every later node repeats.
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val modifier = BaseModifier.INSTANCE
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val create = NodeOps.create
                    composer.startReusableNode()
                    // inserting is true when this part of the tree is composed for the first time,
                    // so a node is created. Otherwise the node already at this position is reused
                    // and only its properties are set again.
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeRuntime.setNodeProperty(columnPolicy, setMeasurePolicy, composer)
                    val setLocals = NodeOps.setLocals
                    ComposeRuntime.setNodeProperty(locals, setLocals, composer)
                    val setKeyHash = NodeOps.setKeyHash
                    ComposeRuntime.setKeyHash(composer, keyHash, setKeyHash)
                    val nodeCallback = NodeOps.nodeCallback
                    ComposeRuntime.applyNodeUpdate(composer, nodeCallback)
                    val setModifier = NodeOps.setModifier
                    ComposeRuntime.setNodeProperty(materialized, setModifier, composer)
                    // Image box: full width, 270 high, with children aligned top-start unless they
                    // set their own alignment.
                    val imageBoxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 270f)
                    val boxPolicy = BoxPolicies.boxPolicy(topStart, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(imageBoxModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.useNode()
                    }
                    // The nested box reuses the create function and property setters read for the
                    // outer column.
                    ComposeRuntime.setNodeProperty(boxPolicy, setMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(boxLocals, setLocals, composer)
                    mk_2.q(boxKeyHash, composer, setKeyHash, composer, nodeCallback)
                    ComposeRuntime.setNodeProperty(boxMaterialized, setModifier, composer)
                    val imageAd = cardState.ad
                    val ad = cardState.ad
                    // The card image is the first variant of size IMAGES_620 in the first image
                    // set. It is null when there are no image sets, when the first set has no
                    // variants, or when none of them has that size; other sets are never searched.
                    val imageSet = imageAd.images.firstOrNull()
                    val largeImage = imageSet?.variants?.firstOrNull { it.size == ImageSize.IMAGES_620 }
                    val boxScope = BoxLayoutScope.INSTANCE
                    // Records whether the remote image was composed, so the placeholder block
                    // below can react: Unit means shown and null means not shown.
                    val imageShown: Unit?
                    if (largeImage == null) {
                        // Each branch opens its own replace group with a distinct key, even the
                        // empty one, so the composer can tell which branch ran last time when the
                        // image appears or disappears.
                        composer.startReplaceGroup(-1721863847)
                        composer.endGroup(false)
                        imageShown = null
                    } else {
                        composer.startReplaceGroup(-1721863846)
                        val url = largeImage.url
                        RemoteImages.remoteImage(
                            boxScope.align(SizeModifiers.fillMaxWidth(modifier, 1.0f), center), url,
                            "Hirdet\u00e9s k\u00e9pe", null, composer, 384, 8
                        )
                        composer.endGroup(false)
                        imageShown = Unit
                    }
                    // The 64-unit placeholder icon is composed only when no large image was found;
                    // a found image takes the empty group instead.
                    if (imageShown == null) {
                        composer.startReplaceGroup(-1721454429)
                        IconComposables.painterIcon(
                            Painters.painterResource(R.drawable.ic_placeholder, 0, composer), null,
                            boxScope.align(SizeModifiers.size(modifier, 64f), center), 0L, composer, 56, 8
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1025378729)
                        composer.endGroup(false)
                    }
                    // Shaded strip at the bottom of the image holding the price and the image count.
                    val shadeModifier = SizeModifiers.height(
                        SizeModifiers.fillMaxWidth(boxScope.align(modifier, Alignments.bottomStart), 1.0f), 60f
                    )
                    // Three gradient stops in list order: fully transparent, black at 40 percent
                    // alpha and black at 70 percent alpha. They are painted over the 60-high strip
                    // aligned to the bottom of the box.
                    val shadeColors = arrayOfNulls<ColorValue>(3)
                    val transparent = ColorValue.TRANSPARENT
                    shadeColors[0] = ColorValue(transparent)
                    val black = ColorValue.BLACK
                    val black40 = ColorValue.withAlpha(0.4f, black)
                    shadeColors[1] = ColorValue(black40)
                    val black70 = ColorValue.withAlpha(0.7f, black)
                    shadeColors[2] = ColorValue(black70)
                    val shadedModifier = Backgrounds.background(shadeModifier, Gradients.vertical(ListHelpers.arrayToList(shadeColors)))
                    val centerVertically = Alignments.centerVertically
                    val rowStart = Arrangements.start
                    // Price row: children are centred vertically, and the first child is a column
                    // holding one or two price texts.
                    val priceRowPolicy = RowPolicies.rowPolicy(rowStart, centerVertically, composer, 48)
                    val priceRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val priceRowLocals = composer.currentLocalMap()
                    val priceRowMaterialized = ModifierMaterializer.materialize(shadedModifier, composer)
                    // The create function and setters are read again here and reused by every node
                    // that follows, including the details column and its rows.
                    val rowCreate = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowCreate)
                    } else {
                        composer.useNode()
                    }
                    val rowSetMeasurePolicy = NodeOps.setMeasurePolicy
                    ComposeRuntime.setNodeProperty(priceRowPolicy, rowSetMeasurePolicy, composer)
                    val rowSetLocals = NodeOps.setLocals
                    ComposeRuntime.setNodeProperty(priceRowLocals, rowSetLocals, composer)
                    val rowSetKeyHash = NodeOps.setKeyHash
                    ComposeRuntime.setKeyHash(composer, priceRowKeyHash, rowSetKeyHash)
                    val rowNodeCallback = NodeOps.nodeCallback
                    ComposeRuntime.applyNodeUpdate(composer, rowNodeCallback)
                    val rowSetModifier = NodeOps.setModifier
                    ComposeRuntime.setNodeProperty(priceRowMaterialized, rowSetModifier, composer)
                    val top = Arrangements.top
                    val priceColumnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val priceColumnKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val priceColumnLocals = composer.currentLocalMap()
                    val priceColumnMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowCreate)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(priceColumnPolicy, rowSetMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(priceColumnLocals, rowSetLocals, composer)
                    mk_2.q(priceColumnKeyHash, composer, rowSetKeyHash, composer, rowNodeCallback)
                    ComposeRuntime.setNodeProperty(priceColumnMaterialized, rowSetModifier, composer)
                    // With a protected price, a caption shows the ordinary price above a
                    // title-style protected price; without one, only the title-style text appears.
                    // An ordinary price with amount 0 is replaced by the free-text string in both
                    // places. Example: a protected price labelled P and an ordinary amount of 5000
                    // give a caption with the ordinary label and a title with P. No protected
                    // price and amount 0 give a single title with the free-text string.
                    val protectedPrice = ad.protectedPrice
                    val freeText = "Ingyen elvihet\u0151"
                    if (protectedPrice != null) {
                        composer.startReplaceGroup(162127958)
                        val basePriceModifier = LayoutHelpers.paddingWithDefaults(modifier, 16f, 0f, 0f, 0f, 14)
                        val price = ad.price
                        TextComposables.text(
                            if (price.amount == 0) "Ingyen elvihet\u0151" else price.label, basePriceModifier,
                            AppColors.secondaryText(composer.consume(Palettes.LOCAL_PALETTE) as ColorPalette),
                            0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            (composer.consume(Typographies.LOCAL_TYPOGRAPHY) as TextStyles).captionStyle, composer, 48, 0,
                            65528
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(162516047)
                        composer.endGroup(false)
                    }
                    val startPadding = 16f
                    val priceModifier = LayoutHelpers.paddingWithDefaults(modifier, startPadding, 0f, 0f, 0f, 14)
                    val shownPrice = ad.protectedPrice
                    // The title-style text prefers the protected price label, then the ordinary
                    // price label, and uses the free-text string only when the ordinary amount is
                    // 0.
                    var priceText = shownPrice?.label
                    if (priceText == null) {
                        val price = ad.price
                        priceText = if (price.amount != 0) price.label else freeText
                    }
                    TextComposables.text(
                        priceText, priceModifier, AppColors.secondaryText(Theme.colors(composer)), 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, Theme.typography(composer).titleStyle, composer, 48, 0, 65528
                    )
                    // Closes the price column. The short text and the protection badge below
                    // become its siblings inside the row and are aligned to the row's bottom.
                    composer.endGroup(true)
                    if (ad.protectedPrice != null) {
                        composer.startReplaceGroup(584933375)
                        val bottom = Alignments.bottom
                        TextComposables.text(
                            "ezzel: ", LayoutHelpers.paddingWithDefaults(VerticalAlignModifier(bottom), 8f, 0f, 0f, 12f, 6),
                            AppColors.secondaryText(Theme.colors(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            Theme.typography(composer).captionStyle, composer, 6, 0, 65528
                        )
                        // The badge is a 24-unit icon tinted with the accent colour, and it is
                        // composed only when a protected price exists.
                        val badgeModifier = SizeModifiers.size(
                            LayoutHelpers.paddingWithDefaults(VerticalAlignModifier(bottom), 0f, 0f, 0f, 10f, 7), 24f
                        )
                        val badgePainter = Painters.painterResource(R.drawable.customer_protection, 0, composer)
                        Theme.colors(composer)
                        IconComposables.painterIcon(
                            badgePainter, "Vev\u0151v\u00e9delem", badgeModifier, AppColors.accentColor, composer, 56, 0
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(585819417)
                        composer.endGroup(false)
                    }
                    if (!(1.0f > 0.0)) {
                        InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weight-1 spacer takes the row's remaining width, which pushes the camera
                    // icon and the image count to the end of the row.
                    LayoutHelpers.spacer(WeightModifier(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), composer)
                    val cameraPainter = Painters.painterResource(R.drawable.ic_camera, 0, composer)
                    val cameraTint = AppColors.secondaryText(Theme.colors(composer))
                    IconComposables.painterIcon(cameraPainter, null, SizeModifiers.size(modifier, 24f), cameraTint, composer, 440, 0)
                    val smallGap = 4f
                    LayoutHelpers.spacer(SizeModifiers.width(modifier, smallGap), composer)
                    val countModifier = LayoutHelpers.paddingWithDefaults(modifier, 0f, 0f, startPadding, 0f, 11)
                    // Counts image sets, not variants, so an ad without images shows 0 next to the
                    // camera icon.
                    val imageCount = ad.images.size.toString()
                    val countStyle = Theme.typography(composer).bodyStyle
                    TextComposables.text(
                        imageCount, countModifier, AppColors.secondaryText(Theme.colors(composer)), 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, countStyle, composer, 48, 0, 65528
                    )
                    // Closes the price row.
                    composer.endGroup(true)
                    // The top label badge sits at the box's top-start corner and is composed only
                    // when topLabel() and its text are both non-null.
                    val topLabel = ad.topLabel()
                    val topLabelText = topLabel?.text
                    if (topLabelText == null) {
                        composer.startReplaceGroup(-1717496505)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1717496504)
                        AdCardComposables.labelBadge(0, boxScope.align(modifier, topStart), topLabelText, composer)
                        composer.endGroup(false)
                    }
                    // Closes the image box, so the details column that follows is the outer
                    // column's second child.
                    composer.endGroup(true)
                    // Details column: title, date, location, labels and note.
                    val gap = 8f
                    // Details column padded by 8 on three sides and 0 on the fourth.
                    val detailsModifier = LayoutHelpers.paddingWithDefaults(modifier, gap, gap, gap, 0f, 8)
                    val detailsPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val detailsKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val detailsLocals = composer.currentLocalMap()
                    val detailsMaterialized = ModifierMaterializer.materialize(detailsModifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowCreate)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(detailsPolicy, rowSetMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(detailsLocals, rowSetLocals, composer)
                    mk_2.q(detailsKeyHash, composer, rowSetKeyHash, composer, rowNodeCallback)
                    ComposeRuntime.setNodeProperty(detailsMaterialized, rowSetModifier, composer)
                    val title = ad.title
                    val titleStyle = Theme.typography(composer).bodyStyle
                    TextComposables.text(
                        title, null, Theme.colors(composer).titleColor(), 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                        titleStyle, composer, 0, 3120, 55290
                    )
                    // The 16 value here serves as the vertical gap between the title and the date
                    // row.
                    LayoutHelpers.spacer(SizeModifiers.height(modifier, startPadding), composer)
                    val dateRowPolicy = RowPolicies.rowPolicy(rowStart, centerVertically, composer, 48)
                    val dateRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val dateRowLocals = composer.currentLocalMap()
                    val dateRowMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowCreate)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(dateRowPolicy, rowSetMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(dateRowLocals, rowSetLocals, composer)
                    mk_2.q(dateRowKeyHash, composer, rowSetKeyHash, composer, rowNodeCallback)
                    ComposeRuntime.setNodeProperty(dateRowMaterialized, rowSetModifier, composer)
                    val historyPainter = Painters.painterResource(R.drawable.baseline_history_20, 0, composer)
                    val iconSize = 20f
                    IconComposables.painterIcon(
                        historyPainter, null, SizeModifiers.size(modifier, iconSize),
                        AppColors.iconTint(Theme.colors(composer)), composer, 440, 0
                    )
                    LayoutHelpers.spacer(SizeModifiers.width(modifier, smallGap), composer)
                    val date = ad.date
                    val dateStyle = Theme.typography(composer).labelStyle
                    TextComposables.text(
                        date, null, Theme.colors(composer).bodyColor(), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        dateStyle, composer, 0, 0, 65530
                    )
                    // Closes the date row.
                    composer.endGroup(true)
                    LayoutHelpers.spacer(SizeModifiers.height(modifier, smallGap), composer)
                    val locationRowPolicy = RowPolicies.rowPolicy(rowStart, centerVertically, composer, 48)
                    val locationRowKeyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locationRowLocals = composer.currentLocalMap()
                    val locationRowMaterialized = ModifierMaterializer.materialize(modifier, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowCreate)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(locationRowPolicy, rowSetMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(locationRowLocals, rowSetLocals, composer)
                    mk_2.q(locationRowKeyHash, composer, rowSetKeyHash, composer, rowNodeCallback)
                    ComposeRuntime.setNodeProperty(locationRowMaterialized, rowSetModifier, composer)
                    IconComposables.vectorIcon(
                        VectorIcons.locationIcon(), null, SizeModifiers.size(modifier, iconSize),
                        AppColors.iconTint(Theme.colors(composer)), composer, 432, 0
                    )
                    LayoutHelpers.spacer(SizeModifiers.width(modifier, smallGap), composer)
                    // The location name and the optional district share one replace group, so the
                    // district's own groups nest inside it.
                    composer.startReplaceGroup(-1041855672)
                    val locationName = ad.location.name
                    val locationStyle = Theme.typography(composer).labelStyle
                    TextComposables.text(
                        locationName, null, Theme.colors(composer).bodyColor(), 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, locationStyle, composer, 0, 0, 65530
                    )
                    // The district is a separate text prefixed with a comma and a space, placed
                    // right after the name in the same row; for location A and district B the row
                    // reads A, B.
                    val district = ad.districtName()
                    if (district == null) {
                        composer.startReplaceGroup(-546048502)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-546048501)
                        val districtText = ", " + district
                        val districtStyle = Theme.typography(composer).labelStyle
                        TextComposables.text(
                            districtText, null, Theme.colors(composer).bodyColor(), 0L, null, 0L, null, 0L, 0, false, 0,
                            0, null, districtStyle, composer, 0, 0, 65530
                        )
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                    // Closes the location row.
                    composer.endGroup(true)
                    // Chips leave out URGENT and MULTI_REGION labels. If the ad has a protected
                    // price but no BUYER_PROTECTION label, a synthetic one is inserted at index 0
                    // so it leads the chips. Example: labels URGENT and X with a protected price
                    // give BUYER_PROTECTION, then X.
                    val labels = ad.labels
                    val visibleLabels = ArrayList<AdLabel>()
                    for (label in labels) {
                        val type = label.type
                        if (type != LabelType.URGENT && type != LabelType.MULTI_REGION) {
                            visibleLabels.add(label)
                        }
                    }
                    val shownLabels = visibleLabels.toMutableList()
                    // This scans the unfiltered labels, but BUYER_PROTECTION is never filtered
                    // out, so the result is the same as scanning the filtered list.
                    val protectionLabel = ad.labels.firstOrNull { it.type == LabelType.BUYER_PROTECTION }
                    if (protectionLabel == null && ad.protectedPrice != null) {
                        shownLabels.add(
                            0,
                            AdLabel(LabelType.BUYER_PROTECTION, LabelStyle.UNKNOWN, "Vev\u0151v\u00e9delem", emptyList())
                        )
                    }
                    if (!shownLabels.isEmpty()) {
                        composer.startReplaceGroup(-1012107901)
                        LayoutHelpers.spacer(SizeModifiers.height(modifier, gap), composer)
                        val labelsModifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
                        LayoutHelpers.flowRow(
                            labelsModifier, Arrangements.spacedByHorizontal(10f, start),
                            Arrangements.spacedByVertical(12f, Alignments.top), null, 0, 0,
                            ComposableBlocks.remember(1217063677, composer, ChipListContent(16, shownLabels)), composer,
                            1573302
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1011521691)
                        composer.endGroup(false)
                    }
                    // Closes the details column. The gap and the note row below are therefore
                    // children of the outer column and do not get the details padding.
                    composer.endGroup(true)
                    LayoutHelpers.spacer(SizeModifiers.height(modifier, gap), composer)
                    composer.startReplaceGroup(228905342)
                    // A blank note is treated the same as a missing one.
                    var note = ad.note
                    if (note == null || note.isBlank()) {
                        note = null
                    }
                    // Editable ads always show the note row, even with no note, and make it
                    // clickable through a callback remembered against onNoteEdit. Other ads show a
                    // read-only row only when a non-blank note exists, and nothing otherwise.
                    if (ad.isEditable) {
                        composer.startReplaceGroup(229042486)
                        val changed = composer.changed(onNoteEdit)
                        var onNoteClick = composer.rememberedValue()
                        if (changed || onNoteClick === empty) {
                            onNoteClick = ClickCallback(7, onNoteEdit)
                            composer.updateRememberedValue(onNoteClick)
                        }
                        AdCardComposables.noteRow(note, true, onNoteClick as () -> Unit, composer, 48, 0)
                        composer.endGroup(false)
                    } else if (note != null) {
                        composer.startReplaceGroup(229348890)
                        AdCardComposables.noteRow(note, false, null, composer, 48, 4)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(229522831)
                        composer.endGroup(false)
                    }
                    composer.endGroup(false)
                    // Closes the outer column, the last open node of the card.
                    composer.endGroup(true)
                    return Unit
                }
                composer.skipToGroupEnd()
                return Unit
            }
            22 -> {
                val modifier = first as UiModifier
                val seller = second as SellerInfo
                val composer = p1 as UiComposer
                AdCardComposables.sellerRow(modifier, seller, composer, ComposeRuntime.updateChangedFlags(7))
                return Unit
            }
            // Send callback, not a composable: p1 is the text and p2 the attachment list. The
            // factory turns them into a message, which is handed to onSend.
            12 -> {
                val factory = first as MessageFactory
                val onSend = second as (Any?) -> Unit
                val text = p1 as String
                val attachments = p2 as List<*>
                onSend.invoke(factory.create(text, attachments))
                return Unit
            }
            10 -> {
                val attachment = first as Attachment
                val modifier = second as UiModifier
                val composer = p1 as UiComposer
                AttachmentComposables.attachmentContent(attachment, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Row with a text and an optional trailing icon. startPadding stays 10, while
            // endPadding drops to 6 and both vertical values to 4 when an icon is present; without
            // an icon the values are 10 and 8. The text and the icon both take the palette's text
            // colour.
            17 -> {
                val icon = first as VectorImage?
                val text = second as String
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val startPadding = 10f
                    val endPadding = if (icon != null) 6f else startPadding
                    val topPadding = if (icon != null) 4f else 8f
                    val bottomPadding = if (icon != null) 4f else 8f
                    val modifier = BaseModifier.INSTANCE
                    val padded = LayoutHelpers.padding(modifier, startPadding, topPadding, endPadding, bottomPadding)
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(padded, composer)
                    val create = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.setNodeProperty(rowPolicy, NodeOps.setMeasurePolicy, composer)
                    ComposeRuntime.setNodeProperty(locals, NodeOps.setLocals, composer)
                    ComposeRuntime.setKeyHash(composer, keyHash, NodeOps.setKeyHash)
                    ComposeRuntime.applyNodeUpdate(composer, NodeOps.nodeCallback)
                    ComposeRuntime.setNodeProperty(materialized, NodeOps.setModifier, composer)
                    val textStyle = AppTypography.textStyle(composer.consume(Typographies.LOCAL_TYPOGRAPHY) as TextStyles)
                    val palette = Palettes.LOCAL_PALETTE
                    TextComposables.text(
                        text, null, (composer.consume(palette) as ColorPalette).textColor(), 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, textStyle, composer, 0, 0, 65530
                    )
                    if (icon == null) {
                        composer.startReplaceGroup(1539617846)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1539617847)
                        // The icon is 24 units, with 4 units of padding on one side separating it
                        // from the text.
                        IconComposables.vectorIcon(
                            icon, null, LayoutHelpers.paddingWithDefaults(SizeModifiers.size(modifier, 24f), 4f, 0f, 0f, 0f, 14),
                            (composer.consume(palette) as ColorPalette).textColor(), composer, 432, 0
                        )
                        composer.endGroup(false)
                    }
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val attachment = first as Attachment
                val onClick = second as (Any?) -> Unit
                val composer = p1 as UiComposer
                AttachmentViews.attachmentView(attachment, onClick, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Slot visitor rather than a composable: p1 is a slot index and p2 that slot's
            // content. NodeCallback entries are appended to the dispatcher's ItemVector, and
            // SlotPlaceholder entries are left alone. ObserverHolder and ScopeEntry entries are
            // first released from the slot at that index, then handed to the dispatcher or
            // released themselves. Any other content is ignored.
            7 -> {
                val dispatcher = first as oa_2
                val slots = second as SlotStore
                val index = p1 as Int
                if (p2 is NodeCallback) {
                    (dispatcher.g as ItemVector).add(p2)
                } else if (p2 !is SlotPlaceholder) {
                    if (p2 is ObserverHolder) {
                        ComposeRuntime.releaseSlot(slots, index, p2)
                        dispatcher.e(p2)
                    } else if (p2 is ScopeEntry) {
                        ComposeRuntime.releaseSlot(slots, index, p2)
                        p2.release()
                    }
                }
                return Unit
            }
            13 -> {
                val state = first as FilterState
                val onChange = second as (Any?) -> Unit
                val composer = p1 as UiComposer
                FilterComposables.filterContent(state, onChange, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            14 -> {
                val modifier = first as UiModifier
                val onChange = second as (Any?) -> Unit
                val composer = p1 as UiComposer
                i4_2.b(ComposeRuntime.updateChangedFlags(1), modifier, onChange, composer)
                return Unit
            }
            18 -> {
                val position = first as ScrollPosition
                val onScroll = second as (Any?) -> Unit
                val composer = p1 as UiComposer
                ScrollComposables.scrollContent(position, onScroll, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Order screen body. The payload comes from the ORDER_PAYLOAD_EXTRA intent extra; when
            // it is missing, only an empty group is composed. Otherwise the view model for the
            // payload is fetched, its state flow is turned into uiState, and the themed content
            // receives the payload, view model, activity and state.
            19 -> {
                val intent = first as Intent
                val activity = second as OrderActivity
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val payload = intent.getParcelableExtra<OrderPayload>("ORDER_PAYLOAD_EXTRA")
                    if (payload == null) {
                        composer.startReplaceGroup(1745449401)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(1745449402)
                        val viewModel = activity.viewModelFor(payload)
                        val uiState = c5_2.f(viewModel.stateFlow(), composer)
                        // start(payload) runs on every execution of this body, not only the first,
                        // so the view model receives it again each time this group recomposes.
                        viewModel.start(payload)
                        ThemeWrapper.wrap(
                            384, composer,
                            ComposableBlocks.remember(-27517805, composer, OrderContent(payload, viewModel, activity, uiState)),
                            false
                        )
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val rowState = first as AdRowState
                val onClick = second as () -> Unit
                val composer = p1 as UiComposer
                AdCardComposables.adRow(rowState, onClick, composer, ComposeRuntime.updateChangedFlags(1))
                return Unit
            }
            // Navigation icon tint. The selected colour is used only when item is the very same
            // instance as selected (===), so an equal but distinct NavItem is drawn with the
            // ordinary icon tint.
            24 -> {
                val item = first as NavItem
                val selected = second as NavItem
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val painter = Painters.painterResource(item.iconRes, 0, composer)
                    val tint: Long
                    if (item === selected) {
                        composer.startReplaceGroup(-1268000696)
                        tint = (composer.consume(Palettes.LOCAL_PALETTE) as ColorPalette).selectedColor()
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-1267909308)
                        tint = AppColors.iconTint(composer.consume(Palettes.LOCAL_PALETTE) as ColorPalette)
                        composer.endGroup(false)
                    }
                    IconComposables.painterIcon(painter, null, null, tint, composer, 56, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Search suggester screen body. The title is the category title plus a fixed suffix,
            // and the other fields come from repeated reads of the state holder's value. Four
            // callbacks are remembered in a fixed positional order. The first two are method
            // references bound to the view model and keyed on changedInstance of that view model;
            // the last two are the suggestion and close callbacks, keyed on changedInstance of the
            // activity. Reordering these remember steps would pair each one with the wrong slot.
            20 -> {
                val activity = first as SearchSuggesterActivity
                val viewModelLazy = activity.viewModelLazy
                val state = second as AwaitAllContinuation
                val composer = p1 as UiComposer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val title = (state.value as SuggesterState).category.title + " keres\u00e9s"
                    val descriptionChecked = (state.value as SuggesterState).isDescriptionChecked
                    val placeholder = (state.value as SuggesterState).placeholder
                    val query = (state.value as SuggesterState).query
                    val isLoading = (state.value as SuggesterState).isLoading
                    val items = (state.value as SuggesterState).items
                    val viewModel = viewModelLazy.value as SuggesterViewModel
                    val changed = composer.changedInstance(viewModel)
                    var descriptionReference = composer.rememberedValue()
                    if (changed || descriptionReference === empty) {
                        descriptionReference = MethodReference(
                            1, viewModel, SuggesterViewModel::class.java, "onSearchInDescriptionChanged",
                            "onSearchInDescriptionChanged(Z)V", 0, 14
                        )
                        composer.updateRememberedValue(descriptionReference)
                    }
                    val onDescriptionFunction = descriptionReference as KFunction<*>
                    // viewModelLazy.value is read again for the second reference, and each read
                    // keys its own remember step.
                    val queryViewModel = viewModelLazy.value as SuggesterViewModel
                    val queryChanged = composer.changedInstance(queryViewModel)
                    var queryReference = composer.rememberedValue()
                    if (queryChanged || queryReference === empty) {
                        queryReference = MethodReference(
                            1, queryViewModel, SuggesterViewModel::class.java, "onSearchQueryChanged",
                            "onSearchQueryChanged(Ljava/lang/String;)V", 0, 15
                        )
                        composer.updateRememberedValue(queryReference)
                    }
                    // The method references are cast to one-argument functions before being passed
                    // as the query and description handlers.
                    val onQueryChanged = (queryReference as KFunction<*>) as (Any?) -> Unit
                    val activityChanged = composer.changedInstance(activity)
                    var suggestionCallback = composer.rememberedValue()
                    if (activityChanged || suggestionCallback === empty) {
                        suggestionCallback = SuggesterCallback(activity, 0)
                        composer.updateRememberedValue(suggestionCallback)
                    }
                    val onSuggestion = suggestionCallback as (Any?) -> Unit
                    val onDescriptionChanged = onDescriptionFunction as (Any?) -> Unit
                    val activityChangedAgain = composer.changedInstance(activity)
                    var closeCallback = composer.rememberedValue()
                    if (activityChangedAgain || closeCallback === empty) {
                        closeCallback = ActivityCallback(21, activity)
                        composer.updateRememberedValue(closeCallback)
                    }
                    SuggesterComposables.suggesterScreen(
                        title, descriptionChecked, placeholder, query, isLoading, items, onQueryChanged, onSuggestion,
                        onDescriptionChanged, closeCallback as () -> Unit, composer, 0, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback for every kind without its own branch: draws the drawable through the
                // icon with a fixed flag value.
                val icon = first as DrawableIcon
                val drawable = second as Drawable
                val composer = p1 as UiComposer
                icon.draw(drawable, composer, ComposeRuntime.updateChangedFlags(49))
                return Unit
            }
        }
    }
}
