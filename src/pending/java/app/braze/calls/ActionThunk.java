/*
 * Wraps one stored action as a Function0 so the call runs only when invoke is called: invoke
 * switches on kind, fixed at construction, and forwards the action to one of eleven static
 * functions, returning whatever it returns.
 */
package app.braze.calls;

import kotlin.jvm.functions.Function0;

public final class ActionThunk implements Function0 {
    public final int kind;
    public final com.braze.triggers.actions.a_2 action;

    public ActionThunk(com.braze.triggers.actions.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.a_2.a(this.action);
            case 1: return com.braze.triggers.managers.b_2.b(this.action);
            case 2: return com.braze.triggers.managers.b_2.c(this.action);
            case 3: return com.braze.triggers.managers.f_2.f(this.action);
            case 4: return com.braze.triggers.managers.f_2.d(this.action);
            case 5: return com.braze.triggers.managers.f_2.g(this.action);
            case 6: return com.braze.triggers.managers.f_2.c(this.action);
            case 7: return com.braze.triggers.managers.h_2.c(this.action);
            case 8: return com.braze.triggers.managers.h_2.a(this.action);
            case 9: return com.braze.triggers.managers.h_2.b(this.action);
            // Every kind outside 0 to 9, including negatives, lands here, so an unexpected kind
            // still calls com.braze.events.a_2.a rather than throwing.
            default: return com.braze.events.a_2.a(this.action);
        }
    }
}
