/*
 * Zero-argument action that sets a flag in a view model's inbox UI state. It updates the state
 * flow with a compare-and-set loop. Kind 0 writes false as the first copy argument and any other
 * kind writes true, while the remaining copy arguments are the same for both.
 */
package app.chat.channellist;

import app.chat.sync.MessageHighlightViewModel;
import app.conversation.state.InboxUiState;

import app.flow.StateFlow;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class StateUpdateAction implements Function0 {
    
    public final int kind;

    public final MessageHighlightViewModel viewModel;

    public StateUpdateAction(MessageHighlightViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                StateFlow stateFlow = viewModel.mutableState;
                // Retries until compareAndSet succeeds, so a change by another writer between read
                // and write is not overwritten but rebuilt from the newer value.
                while (true) {
                    Object value = stateFlow.getValue();
                    InboxUiState inboxUiState = (InboxUiState) value;

                    // The trailing arguments are passed to copy unchanged, so the remaining fields
                    // keep the values they had in the state that was read.
                    if (stateFlow.compareAndSet(value, InboxUiState.copy(inboxUiState, false, false, null, 13))) {
                        break;
                    }
                }
            }
            default -> {
                StateFlow stateFlow = viewModel.mutableState;
                while (true) {
                    Object value = stateFlow.getValue();
                    InboxUiState inboxUiState = (InboxUiState) value;

                    if (stateFlow.compareAndSet(value, InboxUiState.copy(inboxUiState, true, false, null, 13))) {
                        break;
                    }
                }
            }
        }

        // Returns Unit as a Kotlin function with no result must.
        return Unit.INSTANCE;
    }
}
