/*
 * Restart lambdas for three composables, selected by kind: a message item, a channel item and the
 * channel list content. Each constructor fixes kind and spreads its arguments across shared fields
 * whose names fit only the message-item case. invoke casts them back in each branch and computes
 * the composer flags from changed with bit 0 set rather than from the incoming Number.
 */
package app.chat.poll2;

import io.getstream.chat.android.models.Message;
import io.getstream.chat.android.models.User;

import app.ui.actions.ListViewState;
import app.util.AppUtils;
import channels.ChannelItemState;
import chatstate.ChatState;
import core.FunctionType;
import kotlin.Unit;
import foundation.PaddingValues;
import functions.ComposeLambda3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import listing.ListingStyle;
import messages.MessageViews;
import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import screens.ChannelScreens;
import style.ColorSpec;

/**
 * Immutable; the same instance repeats the same call on every restart.
 */
public final class MessageComposeLambda implements Function2 {

    /**
     * 0 messageItem, 1 channelItem, anything else channelListContent; the constructors set only 0,
     * 1 or 2.
     */
    public final int kind;

    /**
     * Source of the composer flags in every branch: e.g. 6 becomes updateChangedFlags(7).
     */
    public final int changed;

    /**
     * A Message in kind 0, a ChannelItemState in kind 1 and a ChatState in kind 2.
     */
    public final Object message;

    /**
     * A Function1 in kinds 0 and 1, PaddingValues in kind 2.
     */
    public final Object style;

    /**
     * A User in kind 0, a Function1 in kind 1 and a Function0 in kind 2.
     */
    public final Object user;

    public final Modifier modifier;

    /**
     * leadingContent, actions and trailingContent are cast to Function1, Function2, Function3 or
     * ComposeLambda3 depending on kind; each branch's casts must match its constructor.
     */
    public final FunctionType leadingContent;

    public final FunctionType header;

    /**
     * A second Message in kind 0, a ListingStyle in kind 1 and a ListViewState in kind 2.
     */
    public final Object replyTo;

    public final FunctionType actions;

    public final FunctionType trailingContent;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer it = (Composer) obj;
                ((Number) obj2).intValue();

                int changed = ComposeHelpers.updateChangedFlags(this.changed | 1);

                // Argument order follows messageItem, not field order: style precedes header, and
                // replyTo comes after modifier.
                MessageViews.messageItem(
                        (Message) this.message,
                        (User) user,
                        (Function1) style,
                        (Function1) header,
                        modifier,
                        (Message) replyTo,
                        (Function3) leadingContent,
                        (ComposeLambda3) actions,
                        (Function3) trailingContent,
                        it,
                        changed
                );

                break;
            case 1:
                Composer it1 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed1 = ComposeHelpers.updateChangedFlags(this.changed | 1);

                // replyTo is passed as the third, ListingStyle argument, and user as the third
                // Function1.
                ChannelScreens.channelItem(
                        (ChannelItemState) message,
                        modifier,
                        (ListingStyle) replyTo,
                        (Function1) style,
                        (Function1) header,
                        (Function1) user,
                        (Function2) leadingContent,
                        (Function1) trailingContent,
                        (Function1) actions,
                        it1,
                        changed1
                );

                break;
            default:
                Composer it2 = (Composer) obj;
                ((Number) obj2).intValue();

                int changed2 = ComposeHelpers.updateChangedFlags(this.changed | 1);

                // Here style is PaddingValues and header a ColorSpec, matching the kind 2
                // constructor.
                AppUtils.channelListContent(
                        (ChatState) message,
                        (ListViewState) replyTo,
                        (Function0) user,
                        modifier,
                        (PaddingValues) style,
                        (Function3) leadingContent,
                        (Function3) trailingContent,
                        (ColorSpec) header,
                        (Function3) actions,
                        it2,
                        changed2
                );

                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets kind 0; i1 becomes the flags source.
     */
    public MessageComposeLambda(
            Message message,
            User user,
            Function1 function1,
            Function1 function12,
            Modifier modifier2,
            Message message2,
            Function3 function3,
            ComposeLambda3 composeLambda3,
            Function3 function32,
            int i1
    ) {
        kind = 0;

        this.message = message;
        this.user = user;
        style = function1;
        header = function12;
        modifier = modifier2;
        replyTo = message2;
        leadingContent = function3;
        actions = composeLambda3;
        trailingContent = function32;
        changed = i1;
    }

    /**
     * Sets kind 1; listingStyle is kept in replyTo and function13 in user.
     */
    public MessageComposeLambda(
            ChannelItemState channelItemState,
            Modifier modifier2,
            ListingStyle listingStyle,
            Function1 function1,
            Function1 function12,
            Function1 function13,
            Function2 function2,
            Function1 function14,
            Function1 function15,
            int i1
    ) {
        kind = 1;

        message = channelItemState;
        modifier = modifier2;
        replyTo = listingStyle;
        style = function1;
        header = function12;
        user = function13;
        leadingContent = function2;
        trailingContent = function14;
        actions = function15;
        changed = i1;
    }

    /**
     * Sets kind 2; the view state goes into replyTo and the ColorSpec into header.
     */
    public MessageComposeLambda(
            ChatState chatState,
            ListViewState viewState,
            Function0 function0,
            Modifier modifier2,
            PaddingValues style2,
            Function3 function3,
            Function3 function32,
            ColorSpec colorSpec,
            Function3 function33,
            int i1
    ) {
        kind = 2;

        message = chatState;
        replyTo = viewState;
        user = function0;
        modifier = modifier2;
        style = style2;
        leadingContent = function3;
        trailingContent = function32;
        header = colorSpec;
        actions = function33;
        changed = i1;
    }
}
