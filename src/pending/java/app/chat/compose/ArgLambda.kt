/*
 * Bundles many two-argument behaviours into one function type, with the marker passed to the
 * constructor picking the branch each call runs. Branch 0 gathers saved values from a holder's
 * registries. Branches 2 and 3 are folding steps over coroutine context elements, and branches 4
 * and 5 test whether one rectangle's centre lies inside another. Branches 6 to 18 are composable
 * content blocks that take a composer and change flags and emit text, an icon button, a preview or
 * a separator. The remaining branches turn chat API response objects into model objects through a
 * domain mapper passed as the first argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.compose

import app.attachment.MessageListComposables
import app.events.FilePickerKt
import app.events.StringResources
import app.ui.compose3.TextComposables
import app.ui.style.ThemeColors
import app.ui2.ActionButtonComposables
import app.ui2.PermissionDialogComposables
import chat.dto.DomainMapper
import com.oblera.iberica.evrezo.R
import geometry.Bounds
import geometry.OffsetEvent
import icons.ArrowIcons
import io.getstream.chat.android.client.api2.model.response.AppSettingsResponse
import io.getstream.chat.android.client.api2.model.response.FlagResponse
import io.getstream.chat.android.client.api2.model.response.MessageResponse
import io.getstream.chat.android.client.api2.model.response.MessagesResponse
import io.getstream.chat.android.client.api2.model.response.PollVoteResponse
import io.getstream.chat.android.client.api2.model.response.QueryMembersResponse
import io.getstream.chat.android.client.api2.model.response.ReactionResponse
import io.getstream.chat.android.client.api2.model.response.SuggestPollOptionResponse
import io.getstream.chat.android.models.App
import io.getstream.chat.android.models.AppSettings
import io.getstream.chat.android.models.Flag
import io.getstream.chat.android.models.Option
import items.ItemEntry
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import layout.Modifier2
import preview.PreviewSupport
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import sample.PreviewData
import layout.Modifiers
import vectors.MirroredArrowIcons

/**
 * Markers 0 to 28 select the branches below, and any other marker is handled as a poll-vote
 * mapping. Both arguments are cast to the types their branch expects, so a mismatched pair throws.
 */
class ArgLambda(@JvmField val __marker: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is discarded; only the second becomes the marker.
     */
    constructor(ignored: Int, marker: Int) : this(marker)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (__marker) {
        0 -> {
            arg1 as KeywordComposables
            val holder = arg2 as CheckoutViewModel
            // The holder's own saved-state map is updated in place and returned, so the result is
            // that same map object.
            val savedStates = holder.savedStates
            // store each registry's saved values, dropping keys whose saved map is empty
            holder.registries.forEach { key, registry ->
                val saved = (registry as ChatSupport).performSave()
                // An empty save also removes any entry left under that key from an earlier save,
                // so old values do not linger.
                if (saved.isEmpty()) {
                    savedStates.remove(key)
                } else {
                    savedStates.put(key, saved)
                }
            }
            // Null is returned instead of an empty map when no registry has anything to save.
            if (savedStates.isEmpty()) null else savedStates
        }
        1 -> {
            arg1 as KeywordComposables
            // The first argument is only type-checked; the second is returned as is.
            arg2
        }
        2 -> {
            // Folding step that builds a comma-separated list: with elements A then B, the first
            // call yields "A" and the second "A, B".
            val acc = arg1 as String
            val element = arg2 as CoroutineContext.Element
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        3 -> {
            // Adds one element to an accumulated context, first removing any element with the same
            // key so that the newer one replaces it. A job plus a dispatcher, with a name added,
            // becomes ((job, name), dispatcher). A dispatcher alone becomes (name, dispatcher),
            // and if nothing is left after the removal the result is just the element.
            val acc = arg1 as CoroutineContext
            val element = arg2 as CoroutineContext.Element
            // keeps the continuation interceptor as the outermost element
            acc.minusKey(element.key).let {
                when {
                    it === EmptyCoroutineContext -> element
                    else -> {
                        val interceptor = it[ContinuationInterceptor]
                        when {
                            interceptor == null -> CombinedContext(it, element)
                            else -> it.minusKey(ContinuationInterceptor).let { interceptorRemoved ->
                                when {
                                    interceptorRemoved === EmptyCoroutineContext -> CombinedContext(element, interceptor)
                                    else -> CombinedContext(CombinedContext(interceptorRemoved, element), interceptor)
                                }
                            }
                        }
                    }
                }
            }
        }
        4 -> {
            // Vertical hit test: the item matches when its centre y lies in [top, bottom) of
            // draggingItem. With top 100 and bottom 200, a centre at 199.5 matches and one at 200
            // does not.
            val draggingItem = arg1 as Bounds
            val item = arg2 as Bounds
            val y = OffsetEvent.yOf(item.center())
            y >= draggingItem.top && y < draggingItem.bottom
        }
        5 -> {
            // Horizontal counterpart: the centre x is tested against left and right with the same
            // half-open range.
            val draggingItem = arg1 as Bounds
            val item = arg2 as Bounds
            val x = OffsetEvent.xOf(item.center())
            x >= draggingItem.left && x < draggingItem.right
        }
        6 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // The composer decides from the low flag bits whether this block must run. If not,
            // skipToGroupEnd jumps past the group so the composer stays in step with what it
            // emitted before. Branches 7 to 10 and 14 to 17 follow the same pattern.
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Shows the delete-conversation confirmation text in the theme's text colour.
                PermissionDialogComposables.text(
                    StringResources.loadString(R.string.delete_conversation_confirmation, composer), null,
                    ThemeColors.textColor(composer), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Back button with the standard arrow icon. Branches 14 and 16 emit the same
                // button, and branch 15 uses the mirrored arrow.
                ActionButtonComposables.icon(
                    ArrowIcons.back(), StringResources.loadString(R.string.back, composer), null,
                    ThemeColors.iconTint, composer, 3072, 4,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Search input hint text, passed 0L where branch 6 passes the theme's text colour.
                PermissionDialogComposables.text(
                    StringResources.loadString(R.string.stream_compose_search_input_hint, composer), null,
                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        9 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                PreviewSupport.content(0, composer)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Close icon loaded from a drawable, labelled with the delete string and tinted
                // with the theme's close-icon tint.
                ActionButtonComposables.painterIcon(
                    FilePickerKt.loadPainter(R.drawable.close, 0, composer),
                    StringResources.loadString(R.string.delete, composer), null,
                    ThemeColors.closeIconTint(composer), composer, 8, 4,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        11 -> {
            val composer = arg1 as Composer
            arg2 as Int
            // Runs its content without asking the composer whether to skip, and the incoming flags
            // are only type-checked. Branches 12 and 18 do the same.
            PreviewSupport.content(ChangedFlags.update(1), composer)
            Unit
        }
        12 -> {
            val composer = arg1 as Composer
            arg2 as Int
            PreviewData.content(ChangedFlags.update(1), composer)
            Unit
        }
        13 -> {
            arg1 as Int
            // Accepts an index and an item and does nothing with them beyond the type checks.
            arg2 as ItemEntry
            Unit
        }
        14 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                ActionButtonComposables.icon(
                    ArrowIcons.back(), StringResources.loadString(R.string.back, composer), null,
                    ThemeColors.iconTint, composer, 3072, 4,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        15 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                ActionButtonComposables.icon(
                    MirroredArrowIcons.back(), StringResources.loadString(R.string.back, composer), null,
                    ThemeColors.iconTint, composer, 3072, 4,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        16 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                ActionButtonComposables.icon(
                    ArrowIcons.back(), StringResources.loadString(R.string.back, composer), null,
                    ThemeColors.iconTint, composer, 3072, 4,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // The buyer-protection alert text gets a padded modifier built on the empty base
                // modifier.
                val modifier = Modifier2.padding(Modifiers.empty, 12f, 4f, 0f, 0f, 12)
                TextComposables.text(
                    StringResources.loadString(R.string.messaging_buyerprotection_alert, composer), modifier,
                    0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> {
            val composer = arg1 as Composer
            arg2 as Int
            MessageListComposables.UnreadMessagesSeparator(ChangedFlags.update(1), composer)
            Unit
        }
        19 -> {
            (arg1 as DomainMapper).toMessage((arg2 as MessageResponse).message)
        }
        // Members are mapped one by one in their original order, so an empty member list gives an
        // empty list. Branch 27 does the same for messages.
        20 -> {
            (arg1 as DomainMapper).let { mapper ->
                (arg2 as QueryMembersResponse).members.map { mapper.toMember(it) }
            }
        }
        21 -> {
            (arg1 as DomainMapper).toReaction((arg2 as ReactionResponse).reaction)
        }
        22 -> {
            arg1 as DomainMapper
            // Settings are built from the app's name plus its file and image upload configs. Those
            // configs are converted through DomainMapper itself, not the passed mapper.
            val app = (arg2 as AppSettingsResponse).app
            AppSettings(
                App(
                    app.name,
                    DomainMapper.toFileUploadConfig(app.file_upload_config),
                    DomainMapper.toFileUploadConfig(app.image_upload_config),
                )
            )
        }
        23 -> {
            (arg1 as DomainMapper).toVote((arg2 as PollVoteResponse).vote)
        }
        24 -> {
            (arg1 as DomainMapper).toMessage((arg2 as MessageResponse).message)
        }
        25 -> {
            val mapper = arg1 as DomainMapper
            val flag = (arg2 as FlagResponse).flag
            // The flag's user is always mapped, while a missing target user stays null. The
            // remaining fields are copied from the flag unchanged.
            val user = mapper.toUser(flag.user)
            val targetUser = flag.target_user?.let { mapper.toUser(it) }
            Flag(
                user,
                targetUser,
                flag.target_message_id,
                flag.created_at,
                flag.created_by_automod,
                flag.approved_at,
                flag.updated_at,
                flag.reviewed_at,
                flag.approved_at,
                flag.rejected_at,
            )
        }
        26 -> {
            arg1 as DomainMapper
            (arg2 as SuggestPollOptionResponse).poll_option.let {
                Option(it.id, it.text)
            }
        }
        27 -> {
            (arg1 as DomainMapper).let { mapper ->
                (arg2 as MessagesResponse).messages.map { mapper.toMessage(it) }
            }
        }
        // Same as branch 19. After this branch, any marker outside 0 to 28 maps a poll vote
        // exactly as branch 23 does.
        28 -> {
            (arg1 as DomainMapper).toMessage((arg2 as MessageResponse).message)
        }
        else -> {
            (arg1 as DomainMapper).toVote((arg2 as PollVoteResponse).vote)
        }
    }
}
