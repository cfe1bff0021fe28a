/*
 * Function0 holding several conversation-info screen actions, with the index choosing one. Indices
 * 0 and 4, and the default branch, update the account view model's uiState with a retry loop over
 * ConversationState.copy. Index 1 builds a ChannelViewModel from the channel id in the intent's
 * conversation info. Index 2 returns the activity's lazy view model, and index 3 finishes the
 * activity.
 */
package app.messaging.ui;

import com.oblera.scm.evrezo.ui.messaging.view.ConversationInfoActivity;

import app.chat.sync.AccountViewModel;
import app.conversation.state.ConversationState;
import app.conversation.state.ParticipantsUpdate;
import app.conversation.state.ShareUrlUpdate;
import app.config2.ApiEndpoints;
import app.ui2.AnalyticsUtils;
import channel.viewmodel.ChannelViewModel;
import chat.model.ConversationInfo;

import hg0.h1;
import hg0.s0_2;

import kotlin.jvm.functions.Function0;

public final class ConversationInfoAction implements Function0 {

    /**
     * Selects the branch in invoke. Values above 4 all take the default branch.
     */
    public final int index;
    public final ConversationInfoActivity activity;

    public ConversationInfoAction(ConversationInfoActivity activity,int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0:
                int i4 = ConversationInfoActivity.constantZero;
                AccountViewModel viewModel = activity.getViewModel();
                s0_2 stateFlow = viewModel.stateFlow;
                // Reads the user name from stateFlow's current state. With no user name, uiState
                // is left unchanged.
                String userName = ((ConversationState) stateFlow.a.getValue()).userName;
                if (userName != null) {
                    h1 uiState = viewModel.uiState;
                    Object value;
                    // Reads uiState again each time g returns false, so the copy is always built
                    // from the value just read and no concurrent change is overwritten by a stale
                    // copy.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.g(value,
                            ConversationState.copy((ConversationState) value, null, null, null, null, null, null, null, false, null, false, new ParticipantsUpdate(userName, ((ConversationState) stateFlow.a.getValue()).userId), 2047)));
                }
                return unit;
            case 1:
                int i5 = ConversationInfoActivity.constantZero;
                ConversationInfo info = (ConversationInfo) activity.getIntent().getParcelableExtra("intent_key_conversation_info");
                String channelId;
                // A missing parcelable or a missing channel id falls back to an empty id.
                if (info == null || (channelId = info.channelId) == null) {
                    channelId = "";
                }
                return new ChannelViewModel(activity, channelId, null, 16777212);
            case 2:
                return (ChannelViewModel) activity.lazyValue.getValue();
            case 3:
                int i6 = ConversationInfoActivity.constantZero;
                activity.finish();
                return unit;
            case 4:
                int i7 = ConversationInfoActivity.constantZero;
                AccountViewModel viewModel2 = activity.getViewModel();
                String adId = ((ConversationState) viewModel2.stateFlow.a.getValue()).adId;
                // Without an ad id, the share update is skipped.
                if (adId != null) {
                    h1 uiState2 = viewModel2.uiState;
                    Object value2;
                    // The share update wraps a URL made from salesforceUrl, the advertId query
                    // prefix and the ad id. The update is retried in the same loop as index 0.
                    do {
                        value2 = uiState2.getValue();
                    } while (!uiState2.g(value2, ConversationState.copy((ConversationState) value2, null, null, null, null, null, null, null, false, null, false, new ShareUrlUpdate(AnalyticsUtils.concatThree(((ApiEndpoints) viewModel2.environmentConfig).salesforceUrl, "?advertId=", adId)), 2047)));
                }
                return unit;
            default:
                int i8 = ConversationInfoActivity.constantZero;
                h1 uiState3 = activity.getViewModel().uiState;
                Object value3;
                // Unlike the other updates, this copy carries no update object. It sets the
                // boolean argument to true and uses a different trailing mask.
                do {
                    value3 = uiState3.getValue();
                } while (!uiState3.g(value3, ConversationState.copy((ConversationState) value3, null, null, null, null, null, null, null, true, null, false, null, 3839)));
                return unit;
        }
    }
}
