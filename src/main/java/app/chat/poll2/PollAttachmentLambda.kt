/*
 * Renders one lazy-list item, and kind picks what kind of item it is: a poll option row (0), an
 * attachment preview (1), or a media gallery page (any other value). Each call receives the list
 * scope, the item index, the composer and the changed flags, and looks up items[index]. The other
 * inputs come from first, second and third, whose types depend on kind. Every branch first works
 * out whether the scope and the index changed and may skip the item. Otherwise it opens a replace
 * group, builds or reuses remembered callbacks, and calls the content composable.
 */
package app.chat.poll2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.chat.attachments.AttachmentActions
import b2.ClickLambdaFactory2
import app.chat.ui2.AttachmentContentLambda
import app.chat.ui4.AttachmentLambdaFactory
import app.chat.ui4.AttachmentPreviewContent
import app.gallery.GalleryPageState
import app.poll.PollContent
import app.poll.actions.OptionCallback
import app.poll.actions.PollOptionCallback
import app.state2.MediaGalleryState
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll

class PollAttachmentLambda(
    val items: List<Any?>,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function4<Any?, Int, Composer, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // For kind 0, first must be the Poll, second the option callback and third the
                // poll callback. A mismatched slot throws ClassCastException here, before anything
                // is composed.
                val pollCallback = third as Function1<*, *>
                val optionCallback = second as Function1<*, *>
                val poll = first as Poll
                // Skips the item when neither the scope nor the index changed.
                var dirty = changed
                // Bits 1–2 carry the scope's change state. The scope is compared only when the
                // caller left them unset (changed and 6 is 0), which adds 4 if it differs and 2 if
                // not.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Bits 4–5 do the same for the index: 32 if it differs, 16 if not.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Skipping needs bits 1, 4 and 7 set and bit 0 clear under mask 0x93. Bit 7 is
                // never added here, so it can only come in through changed. For example, with
                // changed 0 and both values unchanged, dirty is 18, 18 and 0x93 is 18, not 146, so
                // the option is composed again.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val option = items[index] as Option
                    // The fixed group keys tie this item's slot-table entries to this call site.
                    // Each key must open and close around the same calls on every composition.
                    composer.startReplaceGroup(-2083324286)
                    // An option with no entry in voteCountsByOption counts as 0 votes.
                    val voteCount = poll.voteCountsByOption[option.id] ?: 0
                    val selected = poll.ownVotes.any { it.optionId == option.id }

                    // Voters are drawn from every vote on this option, and votes without a user
                    // are dropped, so this list can be shorter than voteCount.
                    val votersForOption = poll.votes
                        .filter { it.optionId == option.id }
                        .mapNotNull { it.user }

                    // The total is summed over all options, so every row of the same poll receives
                    // the same value; it is 0 when no option has votes.
                    val totalVotes = poll.voteCountsByOption.values.sum()
                    val currentUserVotesForOption = poll.ownVotes.count { it.optionId == option.id }

                    // Each callback is remembered in its own group. It is rebuilt only when one of
                    // its inputs changed or the slot is still empty, so later compositions pass
                    // the same instance down while inputs stay the same.
                    composer.startReplaceGroup(-1868301506)
                    val optionChanged = composer.changed(optionCallback) or composer.changed(option)
                    var optionClick = composer.rememberedValue()
                    if (optionChanged || optionClick == Composer.Empty) {
                        optionClick = OptionCallback(3, optionCallback, option)
                        composer.updateRememberedValue(optionClick)
                    }
                    val onOptionClick = optionClick as Function0<*>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1868299378)
                    // This callback also depends on poll, so a poll that compares unequal rebuilds
                    // it while the option callback above is kept.
                    val pollChanged = composer.changed(poll) or composer.changed(option) or composer.changed(pollCallback)
                    var pollClick = composer.rememberedValue()
                    if (pollChanged || pollClick == Composer.Empty) {
                        pollClick = PollOptionCallback(poll, pollCallback, option, 1)
                        composer.updateRememberedValue(pollClick)
                    }
                    val onPollClick = pollClick as Function0<*>
                    composer.endReplaceGroup()

                    PollContent.PollOption(
                        null,
                        poll,
                        option,
                        voteCount,
                        totalVotes,
                        votersForOption,
                        currentUserVotesForOption,
                        selected,
                        onOptionClick,
                        onPollClick,
                        composer,
                        0
                    )
                    // Closes the group opened with key -2083324286, after both nested groups are
                    // already closed.
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val onClick = second as Function1<*, *>
                val actions = first as AttachmentActions
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val attachment = items[index] as Attachment
                    composer.startReplaceGroup(2073625513)
                    // Reading State.value inside composition subscribes this item to the gallery
                    // state, so a new value recomposes it.
                    val galleryState = (third as State<*>).value as MediaGalleryState

                    composer.startReplaceGroup(621085171)
                    // changedInstance compares actions by identity, so a new AttachmentActions
                    // object rebuilds these callbacks even if it is equal to the old one.
                    val firstChanged = composer.changedInstance(actions)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction == Composer.Empty) {
                        firstAction = AttachmentLambdaFactory(actions, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as Function1<*, *>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(621089137)
                    val secondChanged = composer.changedInstance(actions)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction == Composer.Empty) {
                        secondAction = AttachmentLambdaFactory(actions, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as Function1<*, *>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(621093026)
                    val contentChanged = composer.changedInstance(actions)
                    var contentAction = composer.rememberedValue()
                    if (contentChanged || contentAction == Composer.Empty) {
                        contentAction = AttachmentContentLambda(7, actions)
                        composer.updateRememberedValue(contentAction)
                    }
                    val onContentAction = contentAction as Function2<*, *, *>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(621097571)
                    // Unlike the three above, this callback also depends on onClick, which is
                    // compared by equality, so a new click handler rebuilds only this one.
                    val clickChanged = composer.changedInstance(actions) or composer.changed(onClick)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction == Composer.Empty) {
                        clickAction = ClickLambdaFactory2(actions, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClickAction = clickAction as Function1<*, *>
                    composer.endReplaceGroup()

                    AttachmentPreviewContent.Content(
                        null,
                        attachment,
                        galleryState,
                        onFirstAction,
                        onSecondAction,
                        onContentAction,
                        onClickAction,
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For this kind, items must be an ArrayList and not just any List, or this
                    // cast throws.
                    val attachment = (items as ArrayList<*>)[index] as Attachment
                    composer.startReplaceGroup(1784666188)
                    // The activity's member composable renders the page. second is the message
                    // whose user goes with every page, and third is one page state shared by all
                    // indexes this lambda renders.
                    val activity = first as MediaGalleryPreviewActivity
                    val user = (second as Message).user
                    val pageState = third as GalleryPageState
                    // The last argument moves the index's change bits (4–6) down to bits 1–3, the
                    // slot of MediaPageContent's first parameter. For example, dirty 18 gives 18
                    // and 0x7e = 18, shifted right by 3 = 2, and 2 and 0xe = 2, which marks the
                    // index as unchanged.
                    activity.MediaPageContent(
                        index,
                        attachment,
                        user,
                        pageState,
                        composer,
                        (dirty and 0x7e) shr 3 and 0xe
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}
