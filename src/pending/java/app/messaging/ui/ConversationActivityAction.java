/*
 * A single Function0 class that serves several activity callbacks, with the index choosing the
 * behaviour. Index 0 builds a ChannelViewModel from the channel and message ids in the launching
 * intent. Indices 3 to 5 return the activity's lazily held view model. Indices 1 and 2, and any
 * other index, finish the activity and return Unit.
 */
package app.messaging.ui;

import android.content.Intent;

import channel.viewmodel.ChannelViewModel;

import com.oblera.scm.evrezo.ui.messaging.view.ConversationActivity;

import kotlin.jvm.functions.Function0;

public final class ConversationActivityAction implements Function0 {

    /**
     * Chooses the branch in invoke; unknown values fall through to the finish branch.
     */
    public final int index;
    public final ConversationActivity activity;

    public ConversationActivityAction(ConversationActivity activity,int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (index) {
            case 0:
                int i = ConversationActivity.constantZero;
                Intent intent = activity.getIntent();
                // The message id defaults to empty and is replaced only when the extra exists.
                String messageId2 = "";
                String channelId;
                // A missing intent or a missing extra falls back to an empty channel id, so the
                // view model never receives null.
                if (intent == null || (channelId = intent.getStringExtra("intent_key_channel_id")) == null) {
                    channelId = "";
                }
                Intent intent2 = activity.getIntent();
                if (intent2 != null) {
                    String messageId = intent2.getStringExtra("intent_key_message_id");
                    if (messageId != null) {
                        messageId2 = messageId;
                    }
                }
                return new ChannelViewModel(activity, channelId, messageId2, 16773112);
            case 1:
                int i4 = ConversationActivity.constantZero;
                activity.finish();
                return unit;
            case 2:
                int i5 = ConversationActivity.constantZero;
                activity.finish();
                return unit;
            case 3:
                int i6 = ConversationActivity.constantZero;
                return (ChannelViewModel) activity.lazyValue.getValue();
            case 4:
                int i7 = ConversationActivity.constantZero;
                return (ChannelViewModel) activity.lazyValue.getValue();
            case 5:
                int i8 = ConversationActivity.constantZero;
                return (ChannelViewModel) activity.lazyValue.getValue();
            default:
                int i9 = ConversationActivity.constantZero;
                activity.finish();
                return unit;
        }
    }
}
