/*
 * Zero-argument actions for the complaint conversation screen, chosen by kind. Kind 0 builds a new
 * ChannelViewModel from the launching intent's extras. Kinds 3, 4 and 5 return the activity's
 * existing ChannelViewModel from stateHolder. Kinds 1, 2 and any other value close the activity
 * and return Unit.
 */
package app.complaint3;

import android.content.Intent;
import channel.viewmodel.ChannelViewModel;
import com.oblera.scm.evrezo.ui.complaint.view.ComplaintManagementConversationActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConversationActionHandler implements Function0 {
    public final int kind;
    public final ComplaintManagementConversationActivity activity;

    public ConversationActionHandler(ComplaintManagementConversationActivity complaintManagementConversationActivity, int i) {
        this.kind = i;
        this.activity = complaintManagementConversationActivity;
    }

    @Override
    public final Object invoke() {
        int defaultFlags;
        String stringExtra;
        switch (this.kind) {
            case 0:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                ComplaintManagementConversationActivity conversationActivity = this.activity;
                Intent intent = conversationActivity.getIntent();
                String str = "";
                // Falls back to the empty string when the activity has no intent or the channel id
                // extra is absent, so channelId is never null.
                String channelId = (intent == null || (stringExtra = intent.getStringExtra("intent_key_channel_id")) == null) ? str : stringExtra;
                Intent intent2 = conversationActivity.getIntent();
                // The message id uses the same fallback, staying empty unless the intent has a
                // non-null message id extra.
                String messageId = str;
                if (intent2 != null) {
                    String stringExtra2 = intent2.getStringExtra("intent_key_message_id");
                    if (stringExtra2 != null) {
                        messageId = stringExtra2;
                    }
                }
                // The activity itself is the first constructor argument, followed by the two ids
                // and 16773112 as given.
                return new ChannelViewModel(conversationActivity, channelId, messageId, 16773112);
            case 1:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                this.activity.finish();
                return Unit.INSTANCE;
            case 3:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                // The cast throws ClassCastException if stateHolder yields anything other than a
                // ChannelViewModel, while null passes through.
                return (ChannelViewModel) this.activity.stateHolder.getValue();
            case 4:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                return (ChannelViewModel) this.activity.stateHolder.getValue();
            case 5:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                return (ChannelViewModel) this.activity.stateHolder.getValue();
            default:
                defaultFlags = ComplaintManagementConversationActivity.DEFAULT_FLAGS;
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
