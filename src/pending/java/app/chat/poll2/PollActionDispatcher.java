package app.chat.poll2;

import app.chat.compose3.OfferComponents;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import polls.PollContent;

import runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;

public final class PollActionDispatcher implements Function2 {

    public final int kind;
    public final int flags;
    public final boolean enabled;
    public final Function1 callback;
    public final Modifier state;

    public PollActionDispatcher(Modifier state,
                                 boolean enabled,
                                 Function1 callback,
                                 int flags) {
        this.kind = 0;
        this.state = state;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
    }

    public PollActionDispatcher(int flags, boolean enabled, Function1 callback, Modifier state, int defaultFlags) {
        this.kind = 1;
        this.flags = flags;
        this.enabled = enabled;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Kind 0 sets bit 0 of the stored flags before normalising them: for example,
                    // flags 4 becomes 5 before updateChangedFlags.
                    PollContent.ToggleItem(ComposeHelpers.updateChangedFlags(flags | 1), state, callback, composer, enabled);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int changed = ComposeHelpers.updateChangedFlags(1);
                    OfferComponents.TodoToggleRow(flags, enabled, callback, state, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
