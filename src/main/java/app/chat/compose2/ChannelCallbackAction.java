/*
 * Wraps a callback and a Channel as a no-argument function: invoking it passes the stored channel
 * to the callback and returns Unit.
 */
package app.chat.compose2;

import io.getstream.chat.android.models.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ChannelCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Channel channel;

    /**
     * Callback and channel are held by reference exactly as passed; kind only chooses the switch
     * branch that invoke takes.
     */
    public ChannelCallbackAction(Function1 function1, Channel channel, int i11) {
        this.kind = i11;
        this.callback = function1;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.channel);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.channel);
                return Unit.INSTANCE;
        }
    }
}
