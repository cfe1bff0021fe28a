/*
 * Sends a stored Message through the view model's ChannelController as a SendMessageEvent,
 * together with the Set currently held in the controller's state flow. Variant 0 sends
 * unconditionally; any other variant sends only when the message is non-null.
 */
package app.attachment;

import channel.viewmodel.ChannelViewModel;
import chatcontrol.ChannelController;
import chatstate.SendMessageEvent;
import kotlin.jvm.functions.Function0;
import io.getstream.chat.android.models.Message;
import java.util.Set;
import kotlin.Unit;

public final class SendMessageAction implements Function0 {
    public final int variant;
    public final Message kind;
    public final ChannelViewModel viewModel;

    public SendMessageAction(ChannelViewModel channelViewModel, Message message, int i) {
        this.variant = i;
        this.viewModel = channelViewModel;
        this.kind = message;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ChannelViewModel channelViewModel = this.viewModel;
                ChannelController channelController = channelViewModel.controller;
                Message message = this.kind;
                // Read at invoke time, so the event carries the set's value when the action runs,
                // not when it was built.
                Set mutedUsers = (Set) channelController.state.flow.getValue();
                channelController.send(new SendMessageEvent(message, mutedUsers));
                return unit;
            default:
                ChannelViewModel channelViewModel2 = this.viewModel;
                Message message2 = this.kind;
                ChannelController channelController2 = channelViewModel2.controller;
                // With a null message nothing is sent; getClass only forces a null check on the
                // controller.
                if (message2 != null) {
                    Set mutedUsers2 = (Set) channelController2.state.flow.getValue();
                    channelController2.send(new SendMessageEvent(message2, mutedUsers2));
                } else {
                    channelController2.getClass();
                }
                return unit;
        }
    }
}
