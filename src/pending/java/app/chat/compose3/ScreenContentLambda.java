/*
 * Replays either OfferComponents.ProblemReportForm (kind 0) or ChannelScreen.b (kind 1) with every
 * captured argument. handler and the three Object fields hold different types per kind. Kind 0
 * keeps a Function1 handler and three Function0 actions there, and kind 1 keeps a Function2
 * handler, a Modifier, a List and a LayoutSpec. The constructor used sets kind, and invoke casts
 * each field back to the type that constructor stored, ORing 1 into changed before ComposeUtils.J.
 */
package app.chat.compose3;

import app.complaint2.ComplaintFormUiState;
import channel.viewmodel.ChannelViewModel;
import java.util.List;
import k2.LayoutSpec;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import p1.ComposeUtils;
import screen.ChannelScreen;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ComplaintFormUiState for kind 0 or a ChannelViewModel for kind 1.
     */
    public final Object state;
    public final Function1 listener;
    public final Function handler;
    public final Function1 secondListener;
    public final Function0 action;
    public final Object modifierOrAction;
    public final Object listOrAction;
    public final Object specOrAction;
    public final int changed;

    /**
     * Kind 1 stores a Function2 in handler and a Modifier, a List and a LayoutSpec in the last
     * three Object fields.
     */
    public ScreenContentLambda(ChannelViewModel channelViewModel, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Modifier modifier2, List list, LayoutSpec layoutSpec, int i) {
        this.kind = 1;
        this.state = channelViewModel;
        this.listener = function1;
        this.handler = function2;
        this.secondListener = function12;
        this.action = function0;
        this.modifierOrAction = modifier2;
        this.listOrAction = list;
        this.specOrAction = layoutSpec;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // These casts rely on the kind 0 constructor, which puts its fifth argument in
                // handler and its last three Function0 values in the Object fields.
                ComplaintFormUiState complaintFormUiState = (ComplaintFormUiState) this.state;
                Function1 function1 = (Function1) this.handler;
                Function0 function0 = (Function0) this.modifierOrAction;
                Function0 function02 = (Function0) this.listOrAction;
                Function0 function03 = (Function0) this.specOrAction;
                Composer composer = (Composer) obj;
                // The arguments go in the order state, listener, secondListener, action, handler,
                // then the three actions, which matches the kind 0 constructor's parameter order.
                OfferComponents.ProblemReportForm(complaintFormUiState, this.listener, this.secondListener, this.action, function1, function0, function02, function03, composer, ComposeUtils.J(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ChannelViewModel channelViewModel = (ChannelViewModel) this.state;
                Function2 function2 = (Function2) this.handler;
                Modifier modifier2 = (Modifier) this.modifierOrAction;
                List list = (List) this.listOrAction;
                LayoutSpec layoutSpec = (LayoutSpec) this.specOrAction;
                Composer composer2 = (Composer) obj;
                // The arguments follow the kind 1 constructor's parameter order one for one; for
                // example, changed 0 becomes J(1).
                ChannelScreen.b(channelViewModel, this.listener, function2, this.secondListener, this.action, modifier2, list, layoutSpec, composer2, ComposeUtils.J(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order matches the ProblemReportForm call, not the order of the fields in the
     * class.
     */
    public ScreenContentLambda(ComplaintFormUiState complaintFormUiState, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.kind = 0;
        this.state = complaintFormUiState;
        this.listener = function1;
        this.secondListener = function12;
        this.action = function0;
        this.handler = function13;
        this.modifierOrAction = function02;
        this.listOrAction = function03;
        this.specOrAction = function04;
        this.changed = i;
    }
}
