/*
 * Gathers helpers for a chat UI built with Jetpack Compose and Stream Chat components, plus a
 * small base type for serializer lookup. ChatComposeUtils resolves a serializer through a Jackson
 * SerializerProvider and asks its subclass, via newWith, for a new instance that carries it. The
 * companion object holds the static helpers. Its composables draw shimmer dots, command suggestion
 * rows, a moderation menu and a message action menu; renderCommandSuggestion uses renderGiphyIcon
 * and renderCommandChip as the defaults for its two slots. The other helpers enrich chat events
 * with their cid, build Coil error results, combine hashes, escape bytes, turn on ad debug logging
 * based on developer settings and check state.
 */
package app.chat.compose6

import adsdebug.AdsLogger
import adsdebug.DebugLogState
import android.content.Context
import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.ads.gx_2
import com.google.android.gms.internal.ads.xw_2
import com.google.android.gms.internal.ads.yl_2
import com.google.android.gms.internal.measurement.zzjs
import com.oblera.iberica.evrezo.R
import coil3.size.Dimension.Pixels as PixelDimension
import coil3.size.Scale
import io.getstream.chat.android.client.events.ChannelTruncatedEvent
import io.getstream.chat.android.client.events.ChannelUpdatedByUserEvent
import io.getstream.chat.android.client.events.ChannelUpdatedEvent
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.MessageDeletedEvent
import io.getstream.chat.android.client.events.MessageUpdatedEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.events.NotificationMessageNewEvent
import io.getstream.chat.android.client.events.ReactionDeletedEvent
import io.getstream.chat.android.client.events.ReactionNewEvent
import io.getstream.chat.android.client.events.ReactionUpdateEvent
import io.getstream.chat.android.client.extensions.internal.enrichWithCid
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.compose.ui.components.SimpleMenu
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageOptions as MessageOptionsList
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageReactionOptions as ReactionOptionsHeader
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState as MessageOption
import io.getstream.chat.android.ui.common.state.messages.MessageAction
import queries.ChannelQueryRequest
import result.SerializerResult
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.JavaType
import serialization.Serializer
import com.fasterxml.jackson.databind.SerializerProvider
import coil3.size.Dimension
import io.getstream.chat.android.compose.ui.theme.LocalColors
import io.getstream.chat.android.compose.ui.theme.LocalDimens
import io.getstream.chat.android.compose.ui.theme.LocalReactionIconFactory
import io.getstream.chat.android.compose.ui.theme.LocalTypography
import io.getstream.chat.android.compose.ui.theme.MessageTheme

/**
 * Subclasses decide how a new instance that holds an added serializer is made (newWith) and how a
 * serializer is found for a class (serializerFor).
 */
abstract class ChatComposeUtils {

    /**
     * Resolves a serializer for the type and property, then packs it into a SerializerResult along
     * with the new instance from newWith. It is open, so subclasses can replace the lookup.
     */
    open fun findAndAddSerializer(
        type: JavaType,
        provider: SerializerProvider,
        property: BeanProperty,
    ): SerializerResult {
        // The property is passed so that the provider can resolve a serializer fitted to this
        // property, not only to the type.
        val serializer = provider.findPrimaryPropertySerializer(type, property)
        // newWith receives the raw Class, not the JavaType, so the generic parameters of the type
        // do not reach it.
        return SerializerResult(6, serializer, newWith(type.rawClass, serializer))
    }

    /**
     * findAndAddSerializer calls this with the raw class and the serializer it just resolved; the
     * returned instance goes into the SerializerResult.
     */
    abstract fun newWith(type: Class<*>, serializer: Serializer): ChatComposeUtils

    /**
     * The result is nullable, so callers must handle null.
     */
    abstract fun serializerFor(type: Class<*>): Serializer?

    companion object {
        // Draws one 5 dp dot whose alpha pulses between 0.5 and 1 without end. Dots with
        // increasing index form a staggered wave, since each one starts 100 ms per index later.
        @Composable
        @JvmStatic
        public fun renderShimmer(index: Int) {
            // The Animatable is remembered without a key. When index changes, the animation
            // restarts from the current alpha, and that value becomes the low end of the pulse.
            val alpha = remember { Animatable(0.5f) }

            // Keyed on index: the coroutine is cancelled and relaunched when index changes, and
            // cancelled when the dot leaves composition.
            LaunchedEffect(index) {
                // tween() uses the Compose default duration of 300 ms, and Reverse makes each
                // cycle run up to 1 and back. The offset delays only the first run, so index 3
                // waits 300 ms and then keeps a fixed phase gap to the other dots.
                alpha.animateTo(
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(),
                        repeatMode = RepeatMode.Reverse,
                        initialStartOffset = StartOffset(index * 100),
                    ),
                )
            }

            // Reading alpha.value here recomposes this dot on every animation frame, which fades
            // the low-emphasis text color.
            val color = LocalColors.current.textLowEmphasis.copy(alpha = alpha.value)
            // CircleShape on a square 5 dp box gives a round dot.
            Box(modifier = Modifier.background(color, CircleShape).size(5.dp))
        }

        // Right-hand part of a command suggestion: the command name in bold, then localized text
        // built from the name and its args, both on one line.
        @Composable
        @JvmStatic
        public fun RowScope.renderCommandChip(command: Command) {
            // Name and args are both passed as format arguments; the string resource decides where
            // they go.
            val text = LocalContext.current.getString(
                R.string.stream_compose_message_composer_command_template, command.name, command.args
            )

            // weight(1f) needs the RowScope receiver and lets this row take all the width left
            // after the start icon.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the first character is upper-cased, so "giphy" shows as "Giphy" and the
                // rest keeps its case.
                Text(
                    text = command.name.replaceFirstChar { it.uppercase() },
                    style = LocalTypography.current.bodyBold,
                    color = LocalColors.current.textHighEmphasis,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Single-line ellipsis stops long argument hints from wrapping the suggestion
                // item.
                Text(
                    text = text,
                    style = LocalTypography.current.body,
                    color = LocalColors.current.textLowEmphasis,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // One clickable row for a command. A click hands the same command back to onClick, and
        // both slots also receive it, so custom slots can render per command.
        @Composable
        @JvmStatic
        public fun renderCommandSuggestion(
            command: Command,
            modifier: Modifier = Modifier,
            onClick: (Command) -> Unit,
            startIcon: @Composable RowScope.(Command) -> Unit = { renderGiphyIcon() },
            endContent: @Composable RowScope.(Command) -> Unit = { renderCommandChip(command = it) },
        ) {
            // clickable comes before padding, so the ripple and the touch area cover the whole
            // padded row. The test tag is the same for every command.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = { onClick(command) },
                    )
                    .padding(
                        horizontal = LocalDimens.current.commandSuggestionItemHorizontalPadding,
                        vertical = LocalDimens.current.commandSuggestionItemVerticalPadding,
                    )
                    .testTag("Stream_SuggestionListGiphyButton"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With the defaults, the Giphy icon sits left of the chip, and the chip fills the
                // rest through its weight.
                startIcon(command)
                endContent(command)
            }
        }

        // Returns a selector from "is this message mine" to a theme: true gives ownTheme and false
        // gives otherTheme.
        @Composable
        @JvmStatic
        public fun rememberThemeAction(
            ownTheme: MessageTheme, otherTheme: MessageTheme,
        ): (Boolean) -> MessageTheme {
            // Keyed on both themes, so callers get the same lambda instance across recompositions
            // until either theme changes.
            return remember(
                ownTheme, otherTheme,
            ) {
                { isMine: Boolean -> if (isMine) ownTheme else otherTheme }
            }
        }

        @Composable
        @JvmStatic
        public fun renderGiphyIcon() {
            // A null contentDescription marks the icon as decorative for accessibility. The 8 dp
            // end padding is the gap before the chip text.
            Image(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(LocalDimens.current.commandSuggestionItemIconSize),
                painter = painterResource(R.drawable.stream_compose_ic_giphy),
                contentDescription = null,
            )
        }

        // Wraps ModerationMenuContent in a Surface and passes onIntent to it unchanged.
        @Composable
        @JvmStatic
        public fun moderateContent(onIntent: (Any) -> Unit) {
            // The top corners are square and the bottom corners are rounded at 16 dp.
            val shape = RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 16.dp,
                bottomStart = 16.dp,
            )

            // Shadow and background use the same shape, so the shadow follows the rounded bottom.
            // The 8 dp bottom padding is applied first, outside the shadow.
            Surface(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .shadow(elevation = 4.dp, shape = shape)
                    .background(MaterialTheme.colors.surface, shape),
            ) {
                ModerationMenuContent(onIntent = onIntent)
            }
        }

        // Acts only when yl_2.a.r() yields true, developer settings are on and DebugLogState
        // reports logging as off; in every other case it does nothing.
        @JvmStatic
        public fun updateAdDebugLogging(context: Context) {
            // The result is cast to Boolean. A value of any other type throws ClassCastException
            // here, outside the try below.
            if (yl_2.a.r() as Boolean) {
                // Any exception while reading the setting is logged and ends the call, so nothing
                // is updated.
                val isDebuggable = try {
                    // A missing setting reads as the default 0, which counts as off; any nonzero
                    // value counts as on.
                    Settings.Global.getInt(
                        context.contentResolver,
                        android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                        0
                    ) != 0
                } catch (e: Exception) {
                    AdsLogger.logWithError("Fail to determine debug setting.", e)
                    return
                }

                if (isDebuggable) {
                    // The flag is read under DebugLogState.lock, so this read sees writes made by
                    // other threads that hold the same lock.
                    val isEnabled = synchronized(DebugLogState.lock) { DebugLogState.isEnabled }
                    if (!isEnabled) {
                        // The update is built and handed to gx_2.m with a label only when the
                        // locked read found logging off.
                        val update = xw_2(context).O0()
                        AdsLogger.logMessage("Updating ad debug logging enablement.")
                        gx_2.m(update, "AdDebugLogUpdater.updateEnablement")
                    }
                }
            }
        }

        // Pixel dimensions give their size; otherwise the bound depends on the scale mode.
        @JvmStatic
        public fun importanceOf(dimension: Dimension, scale: Scale): Int {
            // A 200 px dimension returns 200 whatever the scale.
            if (dimension is PixelDimension) {
                return dimension.px
            }
            // For a non-pixel dimension, FILL gives the smallest Int and FIT the largest, so every
            // pixel value is at least the first and at most the second.
            return when (scale) {
                Scale.FILL -> Int.MIN_VALUE
                Scale.FIT -> Int.MAX_VALUE
            }
        }

        // Returns a copy of message-carrying events with the message enriched by the event's cid.
        @JvmStatic
        public fun ChatEvent.withEnrichedMessage(): ChatEvent {
            // Only the listed event types are copied; any other event comes back as the same
            // instance. The three channel events carry a nullable message, so a null message stays
            // null while the event is still copied.
            return when (this) {
                is NewMessageEvent -> copy(message = message.enrichWithCid(cid))
                is MessageDeletedEvent -> copy(message = message.enrichWithCid(cid))
                is MessageUpdatedEvent -> copy(message = message.enrichWithCid(cid))
                is ReactionNewEvent -> copy(message = message.enrichWithCid(cid))
                is ReactionUpdateEvent -> copy(message = message.enrichWithCid(cid))
                is ReactionDeletedEvent -> copy(message = message.enrichWithCid(cid))
                is ChannelUpdatedEvent -> copy(message = message?.enrichWithCid(cid))
                is ChannelUpdatedByUserEvent -> copy(message = message?.enrichWithCid(cid))
                is ChannelTruncatedEvent -> copy(message = message?.enrichWithCid(cid))
                is NotificationMessageNewEvent -> copy(message = message.enrichWithCid(cid))
                else -> this
            }
        }

        // Menu for a selected message: a reaction header above a list of options, shown through
        // SimpleMenu. The defaults for overlayColor and reactionTypes come from composition locals
        // at the call site.
        @Composable
        @JvmStatic
        public fun renderMessageActions(
            message: Message,
            options: List<MessageOption>,
            ownCapabilities: Set<String>,
            onMessageAction: (MessageAction) -> Unit,
            onShowMoreReactionsSelected: () -> Unit,
            modifier: Modifier = Modifier,
            shape: Shape,
            overlayColor: Color = LocalColors.current.overlay,
            reactionTypes: Map<String, Any> = LocalReactionIconFactory.current.createReactionIcons(),
            showMoreReactionsIcon: Int = R.drawable.stream_compose_ic_more,
            onDismiss: () -> Unit,
            topContent: @Composable ColumnScope.() -> Unit = {
                ReactionOptionsHeader(
                    ownCapabilities = ownCapabilities,
                    message = message,
                    options = options,
                    onMessageAction = onMessageAction,
                    onShowMoreReactionsSelected = onShowMoreReactionsSelected,
                    reactionTypes = reactionTypes,
                )
            },
            BottomContent: @Composable ColumnScope.() -> Unit = {
                MessageOptionsList(
                    message = message,
                    options = options,
                    onMessageAction = onMessageAction,
                )
            },
        ) {
            // topContent becomes the menu header and BottomContent its center content; onDismiss
            // goes straight to SimpleMenu.
            SimpleMenu(
                modifier = modifier,
                shape = shape,
                overlayColor = overlayColor,
                onDismiss = onDismiss,
                headerContent = topContent,
                centerContent = BottomContent,
            )
        }

        // Escapes the bytes for a quoted literal, writing non-printable bytes as octal.
        @JvmStatic
        public fun escapeBytes(value: zzjs): String {
            // Capacity starts at the byte count, and escapes only make the output longer. For
            // example, the bytes of "a\nb" become the four characters a, backslash, n, b.
            return buildString(value.zzb()) {
                // Bytes are read with zza(index) for every index below zzb().
                for (index in 0 until value.zzb()) {
                    val byte = value.zza(index)
                    // Branches are tried in order, so the named escapes win over the range check
                    // below. Quotes and backslash are printable and would otherwise be copied as
                    // they are.
                    when (byte.toInt()) {
                        '\\'.code -> append("\\\\") // Backslash
                        '\''.code -> append("\\'") // Single quote
                        '\"'.code -> append("\\\"") // Double quote
                        '\n'.code -> append("\\n") // Newline
                        '\r'.code -> append("\\r") // Carriage return
                        '\t'.code -> append("\\t") // Horizontal tab
                        // Kotlin has no \v or \f escapes, so vertical tab (11) and form feed (12)
                        // are matched by their codes.
                        Char(11).code -> append("\\v") // Vertical tab
                        '\b'.code -> append("\\b") // Backspace
                        Char(12).code -> append("\\f") // Form feed
                        // BEL has no Kotlin escape either, so it is matched by its number.
                        7 -> append("\\a") // \a (BEL)
                        // Bytes are signed, so values from 128 to 255 arrive as negatives and land
                        // here, along with the control codes not handled above.
                        !in 32..126 -> {
                            append('\\')
                            // Three octal digits are always written, and the 0x03 mask drops the
                            // sign-extended bits. Byte 0x80 (-128) gives "\200", 31 gives "\037"
                            // and 0 gives "\000".
                            append('0' + (byte.toInt() ushr 6 and 0x03))
                            append('0' + (byte.toInt() ushr 3 and 0x07))
                            append('0' + (byte.toInt() and 0x07))
                        } // Escape non-printable bytes as octal sequence
                        else -> append(byte.toInt().toChar())
                    }
                }
            }
        }

        // Builds Coil's ErrorResult for a failed request. It picks the image from the request's
        // own factories first, then from the request's defaults.
        @JvmStatic
        public fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // For null request data, fallbacks are tried first (request, then defaults) and error
            // images only after both return null. With no fallback set but an error drawable
            // defined, the error drawable is used.
            val image = if (throwable is NullRequestDataException) {
                request.fallbackFactory.invoke(request)
                    ?: request.defaults.fallbackFactory.invoke(request)
                    ?: request.errorFactory.invoke(request)
                    ?: request.defaults.errorFactory.invoke(request)
            } else {
                // Any other failure skips the fallbacks and tries only the request's error
                // factory, then the default one.
                request.errorFactory.invoke(request)
                    ?: request.defaults.errorFactory.invoke(request)
            }
            // The image is null when every factory tried returns null. The original throwable is
            // kept in the result.
            return ErrorResult(image, request, throwable)
        }

        // Hash combining a constant seed with the channel type, channel id and request.
        @JvmStatic
        public fun computeRequestHash(
            channelType: String,
            channelId: String,
            request: ChannelQueryRequest,
        ): Int {
            // Int arithmetic wraps on overflow without error. One unit of the channelType hash
            // moves the result by 961 (31*31), one unit of the channelId hash by 31, and one unit
            // of the request hash by 1. Types "a" and "b" (hashes 97 and 98) therefore give
            // results 961 apart.
            val channelHash = (channelId.hashCode() + (channelType.hashCode() - 265582555) * 31) * 31
            // Relies on ChannelQueryRequest.hashCode, so two requests with the same hash give the
            // same result for the same channel.
            return request.hashCode() + channelHash
        }

        // Hash combining the prefix, channel type, channel id and an optional suffix.
        @JvmStatic
        public fun computeKeyHash(
            prefix: String,
            channelType: String,
            channelId: String,
            suffix: String?,
        ): Int {
            // The hash of prefix is weighted 29791 (31^3), channelType 961, channelId 31 and
            // suffix 1. All of this wraps on Int overflow.
            val typeHash = (channelType.hashCode() + (prefix.hashCode() + 2079109742) * 31) * 31
            val idHash = (channelId.hashCode() + typeHash) * 31
            // A null suffix adds 0, so it hashes the same as any suffix whose hashCode is 0.
            return idHash + (suffix?.hashCode() ?: 0)
        }

        // Throws IllegalStateException when condition is false. The message is formatted only on
        // that failure path, but the args are still packed into the vararg array on every call.
        @JvmStatic
        public fun checkState(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                // String.format uses the default locale, so numbers in args are formatted
                // according to the device locale.
                throw IllegalStateException(String.format(message, *args))
            }
        }
    }
}
