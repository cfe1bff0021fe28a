/*
 * Lays out a poll as rows of a lazy list and handles focus changes for a text field. PollContent
 * is passed as a lazy list's content lambda and adds its rows in a fixed order, with each button
 * getting the callbacks or state holders given at construction. SuggestedOptionScreenContent is a
 * focus listener that, on each focus change, updates the shared text field state, opens or closes
 * its input session, scrolls the selection end into view when focused, and clears the selection on
 * blur.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.poll2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import compose.StateHolder
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.relocation.BringIntoViewRequester as ScrollRequester
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as SelectionController
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.bringSelectionEndIntoView
import androidx.compose.foundation.text.LegacyTextFieldState as TextFieldState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.OffsetMapping as InputConfig
import androidx.compose.ui.text.input.ImeOptions as InputProcessor
import androidx.compose.ui.text.input.TextInputService as InputService
import androidx.compose.ui.text.input.TextFieldValue as InputValue

/**
 * Rows appear as title, description, options, add-option, answers or add-answer, more options,
 * results, end vote; conditional rows are skipped, not left empty.
 */
class PollContent(
    private val poll: Poll,
    private val readOnly: Boolean,
    private val canEdit: Boolean,
    private val onVote: (Vote) -> Unit,
    private val onRemoveVote: (Vote) -> Unit,
    private val selectedOption: StateHolder,
    private val onShowResults: (Any?, Any?, Any?) -> Unit,
    private val message: Message,
    private val onSuggest: StateHolder,
    private val onOptionAction: (Poll) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { PollTitle(poll) }
        scope.item { PollDescription(poll) }
        // Only the first ten options are listed inline; the rest are reached through the "more" item
        val options = poll.options.take(10)
        // Option ids serve as list keys, so they must be unique among the first ten options, since
        // a lazy list rejects duplicate keys.
        scope.items(options, key = { it.id }) { option ->
            PollOptionItem(poll, option, onVote, onRemoveVote)
        }
        if (poll.allowUserSuggestedOptions && !readOnly) {
            scope.item { PollAddOptionButton(selectedOption) }
        }
        // Existing answers win: the answers button shows when there is at least one, the
        // add-answer button only when there are none and the poll is open; a closed poll with no
        // answers gets neither.
        if (poll.allowAnswers) {
            if (poll.answers.isNotEmpty()) {
                scope.item { PollAnswersButton(onShowResults, message, poll) }
            } else if (!poll.closed) {
                scope.item { PollAddAnswerButton(onSuggest) }
            }
        }
        // A poll with twelve options lists ten rows inline and adds this item; with exactly ten,
        // it is not added.
        if (poll.options.size > 10) {
            scope.item { PollMoreOptionsButton(poll, onShowResults, message) }
        }
        scope.item { PollResultsButton(onShowResults, message, poll) }
        if (canEdit && !readOnly) {
            scope.item { PollEndVoteButton(onOptionAction, poll) }
        }
    }
}

internal class SuggestedOptionScreenContent(private val state: TextFieldState,
                                   private val readOnly: Boolean,
                                   private val canEdit: Boolean,
                                   private val coroutineScope: InputService,
                                   private val textState: InputValue,
                                   private val scrollState: InputProcessor,
                                   private val focusRequester: InputConfig,
                                   private val textFieldFocusedJob: SelectionController,
                                   private val focusState: CoroutineScope,
                                   private val haptic: ScrollRequester) : (FocusState) -> Unit {
    override fun invoke(focusEvent: FocusState) {
        val hadFocus = state.hasFocus
        // The cast throws ClassCastException for any FocusState that is not a FocusStateImpl.
        val focus = focusEvent as FocusStateImpl
        // Events repeating the current focus value change nothing, so each real transition is
        // handled once.
        if (hadFocus != focus.isFocused) {
            val newFocused = focus.isFocused
            state.hasFocus = newFocused

            val isReadOnlyAndCannotEdit = readOnly && !canEdit

            if (state.hasFocus && isReadOnlyAndCannotEdit) {
                // Opens the input session, then tells it where the focused text stands.
                state.inputSession = TextFieldDelegate.onFocus(coroutineScope, textState, state.processor, scrollState, state.onValueChange, state.onImeActionPerformed)
                // Reads of the layout and session inside this block are not recorded by snapshot
                // observation, so the caller is not subscribed to them.
                Snapshot.withoutReadObservation {
                    val layoutResult = state.layoutResult
                    val coordinates = state.layoutCoordinates
                    val session = state.inputSession
                    // Before the first layout the result or coordinates are null and no rect is
                    // reported.
                    if (layoutResult != null && coordinates != null && session != null) {
                        TextFieldDelegate.notifyFocusedRect(textState, state.textDelegate, layoutResult.value, coordinates, session, state.hasFocus, focusRequester)
                    }
                }
            } else {
                // Reached on blur and whenever the open-session condition is false; any open
                // session is ended and dropped.
                state.inputSession?.let { TextFieldDelegate.onBlur(it, state.processor, state.onValueChange) }
                state.inputSession = null
            }
            if (focus.isFocused) {
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    // Scrolling runs in a launched coroutine, so it happens after invoke returns,
                    // and is skipped when no layout exists yet.
                    focusState.launch {
                        haptic.bringSelectionEndIntoView(textState, state.textDelegate, layoutResult.value, focusRequester)
                    }
                }
            }
            if (!focus.isFocused) {
                textFieldFocusedJob.deselect(null)
            }
        }
    }
}
