/*
 * Stores the arguments of one of ten composable calls and replays that call when invoked with a
 * composer. Each secondary constructor fixes kind and assigns its arguments to the six slots first
 * to sixth. Parameter names, not positions, decide the slot each argument lands in. invoke casts
 * each slot back to the type its constructor took and passes the arguments in the callee's order.
 * For most kinds it sends flags with bit 0 set through updateChangedFlags, while kinds 2 and 5 use
 * fixed values instead.
 */
package app.chat.poll2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.chat.items.ListItemState
import app.chat.ui4.AttachmentItemContent
import app.chat.ui4.ItemContent
import app.chat.ui4.MessageBodyContent
import app.chat.ui6.ChatUiHelpers
import app.image.ImageOptions
import app.image.ImageRequestContent
import app.image.constraints.ImageConstraints
import app.insets.Insets
import app.media.MediaItemContent
import app.selection.ListSection
import app.slotlayout.SlotLayouts
import app.slotlayout2.SlotLayouts2
import app.slots.ComposableContent
import app.state2.GalleryItemState
import app.text.TextStyleSpec
import app.theme.ThemeColors
import app.theme.ThemeDimens
import com.google.android.gms.internal.measurement.UserAvatarContent
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

// Restarts one of several composable calls; kind picks the call and the slots hold its arguments.
class ComposeWrapperLambda : Function2<Composer, Int, Unit> {
    /**
     * Set by the constructor: the secondary constructors fix 0, 1, 3, 4, 6, 7, 8 or 9, and only
     * the first constructor can give 2 or 5. Any value outside 0–8 falls through to ImageRequest.
     */
    val kind: Int
    /**
     * For most kinds these are the changed bits of the wrapped call. For kinds 2 and 5 the value
     * is passed as the layout's first argument, and fixed changed values are used instead.
     */
    val flags: Int
    val sixth: Function<*>
    /**
     * Slots are untyped, so what a slot means depends on kind. A slot read with the wrong kind
     * throws ClassCastException in invoke.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(
        flags: Int,
        sixth: Function2<*, *, *>,
        first: ComposableContent,
        second: Function2<*, *, *>,
        third: Function2<*, *, *>,
        fourth: Insets,
        fifth: Function2<*, *, *>,
        ignored: Int,
        kind: Int,
    ) {
        // Only this constructor takes kind from the caller, and it is the only way to reach the
        // two slot-layout branches.
        this.kind = kind
        this.flags = flags
        this.sixth = sixth
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Kind 8: second holds the fifth parameter, so invoke reads the slots as first, third, fourth,
     * fifth, second, sixth, which restores the constructor's order for MediaItem.
     */
    constructor(
        first: GalleryItemState,
        third: Modifier,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        second: Function1<*, *>,
        sixth: Function1<*, *>,
        flags: Int,
    ) {
        kind = 8
        this.first = first
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.second = second
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 7: the attachment goes into second and the message into first, the reverse of their
     * parameter order. invoke passes second before first, so AttachmentItem gets them in
     * constructor order.
     */
    constructor(
        second: Attachment,
        first: Message,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        third: Function8<*, *, *, *, *, *, *, *, *>,
        sixth: Function3<*, *, *, *>,
        flags: Int,
    ) {
        kind = 7
        this.second = second
        this.first = first
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 1: fourth holds a second Message, which MessageBubble receives right after the
     * modifier.
     */
    constructor(
        first: Message,
        second: User,
        third: Modifier,
        fourth: Message,
        fifth: Function3<*, *, *, *>,
        sixth: Function3<*, *, *, *>,
        flags: Int,
    ) {
        kind = 1
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 0: the last two parameters fill sixth and then fifth. invoke passes sixth before fifth,
     * so MessageBody receives them in constructor order.
     */
    constructor(
        first: Message,
        second: User,
        third: Modifier,
        fourth: Function1<*, *>,
        sixth: Function2<*, *, *>,
        fifth: Function1<*, *>,
        flags: Int,
    ) {
        kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.sixth = sixth
        this.fifth = fifth
        this.flags = flags
    }

    /**
     * Kind 4: the user goes into second and the first Function4 into first. invoke reads them back
     * in the order the parameters were given.
     */
    constructor(
        second: User,
        fourth: Function1<*, *>,
        third: Modifier,
        first: Function4<*, *, *, *, *>,
        fifth: Function4<*, *, *, *, *>,
        sixth: Function4<*, *, *, *, *>,
        flags: Int,
    ) {
        kind = 4
        this.second = second
        this.fourth = fourth
        this.third = third
        this.first = first
        this.fifth = fifth
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 3: first is the ListSection whose member Content is called, and the list goes into
     * second.
     */
    constructor(
        first: ListSection,
        fourth: Function1<*, *>,
        second: List<*>,
        fifth: Function1<*, *>,
        third: Function1<*, *>,
        sixth: Function1<*, *>,
        flags: Int,
    ) {
        kind = 3
        this.first = first
        this.fourth = fourth
        this.second = second
        this.fifth = fifth
        this.third = third
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 9: first accepts any value and is forwarded to ImageRequest without a cast, so null
     * passes through as is.
     */
    constructor(
        first: Any?,
        fourth: Function1<*, *>,
        third: Modifier,
        second: ImageOptions,
        fifth: ImageConstraints,
        sixth: ComposableContent,
        flags: Int,
    ) {
        kind = 9
        this.first = first
        this.fourth = fourth
        this.third = third
        this.second = second
        this.fifth = fifth
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Kind 6: the colors go into second and the modifier into third. invoke swaps them back into
     * constructor order.
     */
    constructor(
        first: ListItemState,
        third: Modifier,
        second: ThemeColors,
        fourth: ThemeDimens,
        fifth: TextStyleSpec,
        sixth: Function2<*, *, *>,
        flags: Int,
    ) {
        kind = 6
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * The changed argument is not read. Each branch instead sets bit 0 of flags, the
     * force-recompose bit, so the wrapped call is recomposed and not skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> MessageBodyContent.MessageBody(
                first as Message,
                second as User,
                third as Modifier,
                fourth as Function1<*, *>,
                sixth as Function2<*, *, *>,
                fifth as Function1<*, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Both Message slots are cast separately, so first and fourth may hold different
            // messages.
            1 -> ChatUiHelpers.MessageBubble(
                first as Message,
                second as User,
                third as Modifier,
                fourth as Message,
                fifth as Function3<*, *, *, *>,
                sixth as Function3<*, *, *, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Here flags carries a plain value for the call, not the changed bits.
            2 -> SlotLayouts.SlotLayout(
                flags,
                sixth as Function2<*, *, *>,
                first as ComposableContent,
                second as ComposableContent,
                third as Function2<*, *, *>,
                fourth as Insets,
                fifth as Function2<*, *, *>,
                composer,
                updateChangedFlags(24577)
            )
            // Content is a member call, so the section is the receiver and not one of the
            // arguments.
            3 -> (first as ListSection).Content(
                fourth as Function1<*, *>,
                second as List<*>,
                fifth as Function1<*, *>,
                third as Function1<*, *>,
                sixth as Function1<*, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            4 -> UserAvatarContent.UserAvatar(
                second as User,
                fourth as Function1<*, *>,
                third as Modifier,
                first as Function4<*, *, *, *, *>,
                fifth as Function4<*, *, *, *, *>,
                sixth as Function4<*, *, *, *, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            // Same slot order as kind 2, but second is cast to Function2 instead of
            // ComposableContent, and the fixed changed value is 1.
            5 -> SlotLayouts2.SlotLayout(
                flags,
                sixth as Function2<*, *, *>,
                first as ComposableContent,
                second as Function2<*, *, *>,
                third as Function2<*, *, *>,
                fourth as Insets,
                fifth as Function2<*, *, *>,
                composer,
                updateChangedFlags(1)
            )
            // Theme colors, dimensions and text style are passed through from the slots unchanged.
            6 -> ItemContent.Item(
                first as ListItemState,
                third as Modifier,
                second as ThemeColors,
                fourth as ThemeDimens,
                fifth as TextStyleSpec,
                sixth as Function2<*, *, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            7 -> AttachmentItemContent.AttachmentItem(
                second as Attachment,
                first as Message,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                third as Function8<*, *, *, *, *, *, *, *, *>,
                sixth as Function3<*, *, *, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            // The casts match the kind 8 constructor, so an instance built for another kind but
            // carrying 8 would fail at the first cast.
            8 -> MediaItemContent.MediaItem(
                first as GalleryItemState,
                third as Modifier,
                fourth as Function1<*, *>,
                fifth as Function1<*, *>,
                second as Function1<*, *>,
                sixth as Function1<*, *>,
                composer,
                updateChangedFlags(flags or 1)
            )
            else -> ImageRequestContent.ImageRequest(
                first,
                fourth as Function1<*, *>,
                third as Modifier,
                second as ImageOptions,
                fifth as ImageConstraints,
                sixth as ComposableContent,
                composer,
                updateChangedFlags(flags or 1)
            )
        }
    }
}
