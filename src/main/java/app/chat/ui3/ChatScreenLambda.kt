/*
 * Runs one shared two-argument function in many different ways, picked by the index fixed when the
 * instance is built. Indices 0 to 7 take a mapper as p1 and a chat API response or DTO as p2, and
 * return the mapped domain model. Indices 8, 19 and 20 read the current value of a sheet or drawer
 * state from p2, and 21 to 24 pass intrinsic size queries on to p1. Every other index is a
 * composable body: p1 is the composer and p2 the changed flags, and it either emits its UI or
 * skips the group. The two vector icons are built on first use and stored in static fields, so
 * every instance and every later call reuses the same built icon.
 */
package app.chat.ui3

import android.net.Uri
import androidx.compose.ui.layout.IntrinsicMeasurable as Scope
import app.common.DefaultActions as NoOpLambda
import com.bumptech.glide.e_2
import com.oblera.iberica.evrezo.R
import app.events.k_2 as DrawablePainters
import io.getstream.chat.android.client.extensions.internal.MessageExtensions
import app.resources.StringResources
import app.complaint2.ComplaintFormUiState
import io.getstream.chat.android.client.api2.mapping.DomainMapping as DtoMapper
import graphics.ColorSwatch
import graphics.SolidBrush
import androidx.compose.material.BottomSheetState as StateHolder
import iconcache.PlaceIconCache
import e1.k2_2 as IconComposables
import icons.IconLocals
import icons.IconTint
import icons.color
import io.getstream.chat.android.client.api2.model.dto.AttachmentDto
import io.getstream.chat.android.client.api2.model.response.MessageResponse
import io.getstream.chat.android.client.api2.model.response.MessagesResponse
import io.getstream.chat.android.client.api2.model.response.MuteUserResponse
import io.getstream.chat.android.client.api2.model.response.PollResponse
import io.getstream.chat.android.client.api2.model.response.SearchMessagesResponse
import io.getstream.chat.android.models.SearchMessagesResult
import io.getstream.chat.android.models.SearchWarning
import app.styles.EmptyModifier as Modifiers
import paths.PathCommands
import report.ProblemReportScreen
import runtime.ChangedFlags
import runtime.ComposeHost
import runtime.*
import runtime.Slots
import j0.g_2 as ModifierFactory
import f20.a_2 as ConversationTheme
import androidx.compose.material.DrawerValue as DrawerPosition
import androidx.compose.material.DrawerState as DrawerStateHolder
import app.ui2.MultiCaseLambda
import androidx.compose.material.ModalBottomSheetValue as SheetPosition
import androidx.compose.material.ModalBottomSheetState as SheetStateHolder
import app.ui2.Texts as TextComposables
import app.ui2.LocalThemeColors as ThemeColorLocals
import app.ui2.ThemeColors
import icons.ArrowIcons
import app.ui2.TextStyleSet as TypeScale
import app.ui2.TypographyLocals as TypographyDefaults
import app.ui2.*
import app.listutil.ListHelpers
import vector.ImageVectorBuilder
import vector.PathDefaults
import widgets.CommonWidgets

/** Runs one of several small mapping and UI lambdas, picked by [index]. */
class ChatScreenLambda(marker: Byte, @JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /** Always picks case 9; the argument is not used. */
    constructor(ignored: Int) : this(0, 9)

    /**
     * Each branch casts p1 and p2 to the types that case expects, so passing the wrong kind of
     * argument throws ClassCastException instead of returning null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any index not listed below, including negative ones and those above 28, falls to the
        // else branch and draws the place icon.
        return when (index) {
            0 -> (p1 as DtoMapper).mapPoll((p2 as PollResponse).poll)
            // The mapped list keeps the order of the response's messages, and an empty response
            // gives an empty list.
            1 -> (p1 as DtoMapper).let { m -> (p2 as MessagesResponse).messages.map { m.mapMessage(it) } }
            // Cases 2, 3 and 7 all map a single MessageResponse the same way and differ only in
            // which index selects them.
            2 -> (p1 as DtoMapper).mapMessage((p2 as MessageResponse).message)
            3 -> (p1 as DtoMapper).mapMessage((p2 as MessageResponse).message)
            // The mapper here is referenced through its type rather than p1, so p1 is not read for
            // this case.
            4 -> DtoMapper.mapAttachment(p2 as AttachmentDto)
            5 -> (p1 as DtoMapper).let {
                p2 as SearchMessagesResponse
                SearchMessagesResult(
                    p2.results.map { messageResponse ->
                        var message = it.mapMessage(messageResponse.message)
                        // A blank cid becomes null through ifBlank, so the channel info's cid is
                        // used as the fallback; e.g. cid "" with channelInfo.cid "messaging:a"
                        // gives "messaging:a", and if both are missing the message is left
                        // unchanged.
                        val cid = message.cid.ifBlank { null } ?: message.channelInfo?.cid
                        if (cid != null) {
                            // If withNewCid yields null, the mapped message is kept as it was
                            // instead of being dropped from the results.
                            message = MessageExtensions.withNewCid(message, cid) ?: message
                        }
                        message
                    },
                    p2.next,
                    p2.previous,
                    p2.resultsWarning?.run {
                        // A null resultsWarning makes the result's warning null; otherwise its
                        // four fields are copied across in the same positional order.
                        SearchWarning(
                            channel_search_cids,
                            channel_search_count,
                            warning_code,
                            warning_description
                        )
                    },
                )
            }
            // Only the mute object inside the response is mapped; the rest of the response is
            // discarded.
            6 -> (p1 as DtoMapper).mapMute((p2 as MuteUserResponse).mute)
            7 -> (p1 as DtoMapper).mapMessage((p2 as MessageResponse).message)
            // Inferred from its callers: kind 8 is BottomSheetState's saver.
            // material's BottomSheetState saver: its draggable state's current value.
            8 -> (p2 as StateHolder).currentValue
            // This is the case the single-Int constructor selects; p2 is not read, and the flags
            // passed to the content come from ChangedFlags.update(1).
            9 -> {
                CommonWidgets.content(ChangedFlags.update(1), p1 as ComposeHost)
                Unit
            }
            10 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                // The render check gets bit 0 of changed and whether its low two bits differ from
                // 2; e.g. changed 2 gives 0 and false, changed 3 gives 1 and true, and a false
                // result goes to skipGroup instead of emitting UI.
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    val modifier = ModifierFactory.paddingEdges(Modifiers.base, 36f, 4f, 0.0f, 0.0f, 12)
                    // The string resource and the typography local are both resolved through the
                    // composer, so they follow the current configuration and theme.
                    val text = StringResources.resolve(R.string.more_delivery_provider_body, composer)
                    // The body style from the current type scale is used, with the colour taken
                    // from the theme's primary colour.
                    val style = (composer.readLocal(TypographyDefaults.local) as TypeScale).bodyStyle
                    TextComposables.text(text, modifier,
                        (composer.readLocal(ThemeColorLocals.localColors) as ThemeColors).primary(),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        48, 0, 65528)
                } else {
                    // Skipping the group leaves the previously emitted UI in place, which is why
                    // each composable branch calls it whenever the check fails.
                    composer.skipGroup()
                }
                Unit
            }
            11 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The title text has no modifier, and its colour comes from the conversation
                    // theme rather than the theme colour local.
                    val text = StringResources.resolve(R.string.conversation_info_activity_title, composer)
                    val style = (composer.readLocal(TypographyDefaults.local) as TypeScale).titleStyle
                    TextComposables.text(text, null, ConversationTheme.titleColor(composer),
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer,
                        0, 0, 65530)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            12 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The back arrow's content description comes from a string resource, so it is
                    // localised, unlike the hard-coded descriptions further down.
                    IconComposables.vectorIcon(ArrowIcons.back(), StringResources.resolve(R.string.back, composer),
                        null, ConversationTheme.iconTint(composer), composer, 3072, 4)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            // Empty content: only skips the group when nothing changed.
            13, 14, 15, 16, 17, 18, 27 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                // The check is inverted here because there is nothing to emit when rendering is
                // required.
                if (!composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    composer.skipGroup()
                }
                Unit
            }
            // The sheet's and the drawer's current value (material's ModalBottomSheetState and
            // DrawerState read it from their draggable state).
            19 -> (p2 as SheetStateHolder).currentValue
            // This returns the drawer's value the same way case 19 does for the modal sheet, with
            // p1 unused.
            20 -> (p2 as DrawerStateHolder).currentValue
            // A text field measure policy's intrinsic size blocks (material's TextFieldMeasurePolicy): the
            // Int in p2 is the other dimension, handed to the measurable unchanged.
            21 -> (p1 as Scope).maxIntrinsicHeight(p2 as Int)
            22 -> (p1 as Scope).minIntrinsicHeight(p2 as Int)
            23 -> (p1 as Scope).maxIntrinsicWidth(p2 as Int)
            24 -> (p1 as Scope).minIntrinsicWidth(p2 as Int)
            25 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The built icon is cached after the first use.
                    var icon = e_2.a_7
                    // A null cache means the icon has not been built yet; after it is stored,
                    // later calls of case 25 from any instance go straight to the draw call.
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val brush = SolidBrush(ColorSwatch.defaultColor)
                        // The path is made of two closed subpaths, each started with moveTo, that
                        // are added together as one path filled with the default colour brush.
                        val path = PathCommands(2)
                        path.moveTo(6.0f, 19.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.verticalLineTo(7.0f)
                        path.horizontalLineTo(6.0f)
                        path.verticalLineToRelative(12.0f)
                        path.close()
                        path.moveTo(19.0f, 4.0f)
                        path.horizontalLineToRelative(-3.5f)
                        path.lineToRelative(-1.0f, -1.0f)
                        path.horizontalLineToRelative(-5.0f)
                        path.lineToRelative(-1.0f, 1.0f)
                        path.horizontalLineTo(5.0f)
                        path.verticalLineToRelative(2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineTo(4.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        icon = builder.build()
                        // The built icon is written back to the same static field that was read
                        // above, so the check at the top only rebuilds it while that field is
                        // still null.
                        e_2.a_7 = icon
                    }
                    // The content description is a fixed literal rather than a string resource,
                    // and the icon gets 4 of padding on every side.
                    IconComposables.vectorIcon(icon, "Remove file",
                        ModifierFactory.paddingAll(Modifiers.base, 4f), 0L, composer, 432, 8)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            26 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The form state is rebuilt on every render with a one-item URI list as its
                    // attached files, the other fields at their defaults.
                    val formState = ComplaintFormUiState(attachedFiles = ListHelpers.listOfOne(Uri.parse("sdf")))
                    val empty = Slots.EMPTY
                    // Each callback is read from the next remembered slot and is only created and
                    // stored while that slot holds the EMPTY sentinel, so later renders reuse the
                    // same lambda instances. The seven slots carry no key and are read in a fixed
                    // order, so reordering or inserting one would pair stored lambdas with the
                    // wrong parameters.
                    var onUrlClick = composer.rememberedSlot()
                    if (onUrlClick === empty) {
                        onUrlClick = MultiCaseLambda(4)
                        composer.storeSlot(onUrlClick)
                    }
                    var onImageClick = composer.rememberedSlot()
                    if (onImageClick === empty) {
                        onImageClick = MultiCaseLambda(5)
                        composer.storeSlot(onImageClick)
                    }
                    var onHideOffer = composer.rememberedSlot()
                    if (onHideOffer === empty) {
                        // Four of the seven callbacks share the same NoOpLambda(13) kind, while
                        // the three that take an argument use MultiCaseLambda cases 4, 5 and 6.
                        onHideOffer = NoOpLambda(13)
                        composer.storeSlot(onHideOffer)
                    }
                    var onReportAd = composer.rememberedSlot()
                    if (onReportAd === empty) {
                        onReportAd = MultiCaseLambda(6)
                        composer.storeSlot(onReportAd)
                    }
                    var onDeleteOffer = composer.rememberedSlot()
                    if (onDeleteOffer === empty) {
                        onDeleteOffer = NoOpLambda(13)
                        composer.storeSlot(onDeleteOffer)
                    }
                    var onSendWarning = composer.rememberedSlot()
                    if (onSendWarning === empty) {
                        onSendWarning = NoOpLambda(13)
                        composer.storeSlot(onSendWarning)
                    }
                    var onRemoveImage = composer.rememberedSlot()
                    if (onRemoveImage === empty) {
                        onRemoveImage = NoOpLambda(13)
                        composer.storeSlot(onRemoveImage)
                    }
                    // The remembered slots are typed as Any, so each one is cast to the function
                    // type its parameter expects, covered by the unchecked-cast suppression on
                    // invoke.
                    ProblemReportScreen.problemReportForm(
                        formState,
                        onUrlClick as Function1<Any?, Unit>,
                        onImageClick as Function1<Any?, Unit>,
                        onHideOffer as Function0<Unit>,
                        onReportAd as Function1<Any?, Unit>,
                        onDeleteOffer as Function0<Unit>,
                        onSendWarning as Function0<Unit>,
                        onRemoveImage as Function0<Unit>,
                        composer,
                        14380464,
                    )
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            28 -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The painter is loaded from a drawable resource through the composer, and the
                    // tint is read from the icon tint local instead of being fixed.
                    IconComposables.painterIcon(
                        DrawablePainters.fromResource(R.drawable.outlined_truck_24, 0, composer),
                        "Sz\u00e1ll\u00edt\u00e1st jelz\u0151 ikon",
                        null, (composer.readLocal(IconLocals.localTint) as IconTint).color, composer, 56, 4)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
            else -> {
                val composer = p1 as ComposeHost
                val changed = p2 as Int
                if (composer.shouldRender(changed and 1, (changed and 3) != 2)) {
                    // The built icon is cached after the first use.
                    var icon = PlaceIconCache.cached
                    // This caching works like case 25 but keeps the icon in a separate field, so
                    // the two icons never overwrite each other.
                    if (icon == null) {
                        val builder = ImageVectorBuilder("Outlined.Place", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val brush = SolidBrush(ColorSwatch.defaultColor)
                        // Three closed subpaths are built, each started with its own moveTo, and
                        // added to the builder as a single path.
                        val path = PathCommands(2)
                        path.moveTo(12.0f, 12.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.close()
                        path.moveTo(18.0f, 10.2f)
                        path.curveTo(18.0f, 6.57f, 15.35f, 4.0f, 12.0f, 4.0f)
                        path.reflectiveCurveToRelative(-6.0f, 2.57f, -6.0f, 6.2f)
                        path.curveToRelative(0.0f, 2.34f, 1.95f, 5.44f, 6.0f, 9.14f)
                        path.curveToRelative(4.05f, -3.7f, 6.0f, -6.8f, 6.0f, -9.14f)
                        path.close()
                        path.moveTo(12.0f, 2.0f)
                        path.curveToRelative(4.2f, 0.0f, 8.0f, 3.22f, 8.0f, 8.2f)
                        path.curveToRelative(0.0f, 3.32f, -2.67f, 7.25f, -8.0f, 11.8f)
                        path.curveToRelative(-5.33f, -4.55f, -8.0f, -8.48f, -8.0f, -11.8f)
                        path.curveTo(4.0f, 5.22f, 7.8f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        icon = builder.build()
                        PlaceIconCache.cached = icon
                    }
                    // The content description is the same escaped literal as in case 28, and the
                    // tint again comes from the icon tint local.
                    IconComposables.vectorIcon(icon, "Sz\u00e1ll\u00edt\u00e1st jelz\u0151 ikon", null,
                        (composer.readLocal(IconLocals.localTint) as IconTint).color, composer, 48, 4)
                } else {
                    composer.skipGroup()
                }
                Unit
            }
        }
    }
}
