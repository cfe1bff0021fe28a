/*
 * Renders one of eight composable contents from a four-argument call, with kind choosing the
 * target and what payload and extra hold. Each call gets a scope or Modifier in t1, an item in t2,
 * the Composer in t3 and an Int change mask in t4. Most branches fill in change bits for t1 (mask
 * 6: 4 changed, 2 same) and t2 (mask 0x30: 32 changed, 16 same) when the caller left them unset.
 * They skip the whole group when nothing changed and the composer is skipping, and otherwise call
 * the target with those bits moved to where its own arguments sit.
 */
package app.chat.poll2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.attachment.type.AttachmentState
import app.chat.actions.ComposeMessageActions
import app.chat.attachments.CustomAttachmentContent
import app.chat.attachments.FileAttachmentContent
import app.chat.attachments.MediaAttachmentContent
import app.chat.channellist.ChannelListItem
import app.chat.channels.ChannelItemState
import app.chat.composerstate.MessageInputState
import app.chat.input.MessageContent
import app.chat.input.MessageInputContent
import app.chat.messageitem.MessageItemContent
import app.chat.messages.MessageItemState
import app.chat.preview.MediaPreviewConfig
import app.chat.theme.ChatLocals
import app.image.AttachmentImageLoader
import app.search.keywords.KeywordOption
import app.search.keywords.KeywordOptionItem
import app.ui.icons.AppIcons
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

class ComposeContentFactory(val kind: Int, val payload: Any?, val extra: Any?) : (Any, Any, Any, Any) -> Unit {

    /**
     * Builds the kind 1 factory, with cb1 as the input-change callback and cb2 as the
     * attachment-removed callback.
     */
    constructor(cb1: (Any?) -> Unit, cb2: (Any?) -> Unit) : this(
        kind = 1, payload = cb1,
        extra = cb2
    ) {
        val label = MessageContent.Delivered
    }

    override fun invoke(t1: Any, t2: Any, t3: Any, t4: Any) {
        when (kind) {
            0 -> {
                val rowScope = t1 as RowScope
                val message = t2 as Message
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                // Bits 1-2 describe t1; when the caller left them 0, composer.changed decides
                // between 4 (changed) and 2 (same), and the caller's other bits are kept.
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(rowScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(message)) 32 else 16)
                }
                // Mask 0x93 covers bit 0, the "same" bits of t1 and t2 and 0x80; the value 146 (2
                // or 16 or 0x80) means bit 0 clear, t1 and t2 unchanged and 0x80 set, and only
                // then, while the composer is skipping, is the group skipped.
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Masking with 0x7e drops bit 0 and passes the bits of t1 and t2 in place,
                    // since rowScope and message are also the first two arguments here.
                    ComposeMessageActions(
                        rowScope,
                        message,
                        payload as User,
                        extra as Message,
                        composer,
                        flags and 0x7e,
                    )
                }
            }
            1 -> {
                val rowScope = t1 as RowScope
                val inputState = t2 as MessageInputState
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(rowScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    // When the caller sets bit 0x40, the input state is compared by instance
                    // through changedInstance instead of by equality.
                    val inputChanged = if ((changed and 0x40) == 0) {
                        composer.changed(inputState)
                    } else {
                        composer.changedInstance(inputState)
                    }
                    flags = flags or (if (inputChanged) 32 else 16)
                }
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.componentFactory)
                    val onInputChanged = payload as (Any?) -> Unit
                    val onAttachmentRemoved = extra as (Any?) -> Unit
                    val label = MessageContent.Delivered
                    // E.g. flags 0x92 gives 2 or 0x40 or 0x10 = 0x52; the longer mask below only
                    // keeps bits already present, so MessageInputContent receives 0x52.
                    val inputFlags = flags and 0xe or 0x40 or (flags and 0x70)
                    // This replace group must be closed by endReplaceGroup after the call, with
                    // the same key on every pass.
                    composer.startReplaceGroup(2034765855)
                    MessageInputContent(
                        rowScope, inputState,
                        onInputChanged,
                        onAttachmentRemoved,
                        label, composer,
                        inputFlags and 0xe or 0x40 or (inputFlags and 0x70) or (inputFlags and 0x380) or
                            (inputFlags and 0x1c00) or (inputFlags and 0xe000)
                    )
                    composer.endReplaceGroup()
                }
            }
            2 -> {
                val modifier = t1 as Modifier
                val attachmentState = t2 as AttachmentState
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(attachmentState)) 32 else 16)
                }
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the attachmentState bits (0x70) are passed on; the modifier handed over
                    // is a new chain built here, so the incoming modifier's bits are not
                    // forwarded.
                    MediaAttachmentContent(
                        modifier.wrapContentHeight()
                            .width(composer.consume(ChatLocals.dimens).mediaAttachmentWidth),
                        attachmentState,
                        payload as MediaPreviewConfig,
                        extra as AttachmentImageLoader,
                        composer,
                        flags and 0x70
                    )
                }
            }
            3 -> {
                val modifier = t1 as Modifier
                val state = t2 as AttachmentState
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(state)) 32 else 16)
                }
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // state is the first argument here, so its bits 4-6 shift down by 3 into bits
                    // 1-3: flags 0x20 (state changed) becomes 4, and the modifier's bits are not
                    // passed.
                    FileAttachmentContent(
                        state,
                        modifier.wrapContentHeight()
                            .width(composer.consume(ChatLocals.dimens).fileAttachmentWidth),
                        payload as (Any?) -> Unit,
                        extra as (Any?, Any?) -> Unit,
                        composer, flags shr 3 and 0xe
                    )
                }
            }
            4 -> {
                val modifier = t1 as Modifier
                val state = t2 as AttachmentState
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(modifier)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(state)) 32 else 16)
                }
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Bits are swapped to match the argument order: flags 0x14 (modifier changed,
                    // state same) gives (0x14 shr 3) and 0xe = 2 for state and (0x14 shl 3) and
                    // 0x70 = 0x20 for modifier, 0x22 in total.
                    CustomAttachmentContent(
                        state,
                        modifier,
                        payload as (Any?, Any?, Any?, Any?, Any?) -> Unit,
                        extra as (Any?, Any?, Any?) -> Unit,
                        composer, flags shr 3 and 0xe or (flags shl 3 and 0x70)
                    )
                }
            }
            5 -> {
                val itemScope = t1 as LazyItemScope
                val index = (t2 as Number).toInt()
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                val onOptionClick = extra as (Any?) -> Unit
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                // shouldExecute gets whether the tracked bits differ from the skip pattern 146,
                // plus bit 0, and returning false leads to skipToGroupEnd.
                if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    // payload must be a List<KeywordOption> and index must lie inside it, or the
                    // cast or the lookup throws.
                    val option = (payload as List<KeywordOption>)[index]
                    composer.startReplaceGroup(-1590001944)
                    val label = option.label()
                    val icon = AppIcons.keywordOption()
                    // The click lambda is kept in the slot table and rebuilt only when
                    // onOptionClick or the option changed, or when the slot still holds
                    // Composer.Empty on first composition; otherwise the stored instance is
                    // reused.
                    val invalid = composer.changed(onOptionClick) or composer.changed(option)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { onOptionClick(option) }
                        composer.updateRememberedValue(onClick)
                    }
                    KeywordOptionItem(label, icon, onClick as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Only t1 is tracked here; t2 is never read, and the message item comes from payload.
            6 -> {
                val rowScope = t1 as RowScope
                val composer = t3 as Composer
                var flags = (t4 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(rowScope)) 4 else 2)
                }
                // Mask 0x83 checks bit 0, the rowScope "same" bit 2 and 0x80, so 130 means
                // rowScope is unchanged.
                if ((flags and 0x83) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.consume(ChatLocals.componentFactory)
                    val messageItem = payload as MessageItemState
                    val onClick = extra as () -> Unit
                    composer.startReplaceGroup(14220832)
                    // The flag expression reduces to (flags and 0xe) or 0x40, e.g. flags 0x86
                    // gives 0x46.
                    MessageItemContent(rowScope, messageItem, onClick, composer, (flags and 0xe or 0x40) and 0xe or 0x40)
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val itemScope = t1 as LazyItemScope
                val itemState = t2 as ChannelItemState
                val composer = t3 as Composer
                val changed = (t4 as Number).toInt()
                var flags = if ((changed and 6) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    flags = flags or (if (composer.changed(itemState)) 32 else 16)
                }
                if ((flags and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // itemScope and itemState are the first two arguments here as well, so their
                    // bits pass through 0x7e in place; payload and extra must both be composable
                    // lambdas.
                    ChannelListItem(
                        itemScope,
                        itemState,
                        payload as ComposableLambda,
                        extra as ComposableLambda,
                        composer,
                        flags and 0x7e
                    )
                }
            }

        }
    }
}
