/*
 * Function0 holding an action and a delay: invoke passes both, action first, to f_2.a when kind is
 * 0 and to h_2.a for any other kind, returning the callee's result.
 */
package app.braze.calls;

import kotlin.jvm.functions.Function0;

public final class ActionLongThunk implements Function0 {
    public final int kind;
    public final com.braze.triggers.actions.a_2 action;
    public final long delay;

    public ActionLongThunk(com.braze.triggers.actions.a_2 action, long delay, int kind) {
        this.kind = kind;
        this.action = action;
        this.delay = delay;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.f_2.a(this.action, this.delay);
            default: return com.braze.triggers.managers.h_2.a(this.action, this.delay);
        }
    }
}
