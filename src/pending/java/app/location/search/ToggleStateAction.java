/*
 * A one-argument callback that flips a Boolean state. Kind 0 flips it only when enabled and leaves
 * it alone otherwise. Any other kind writes the negated value ANDed with enabled, so when disabled
 * the state is forced to false. Both branches check the argument for null through getClass.
 */
package app.location.search;

import kotlin.jvm.functions.Function1;
import p1.u0_2;
import wc0.c0_2;

public final class ToggleStateAction implements Function1 {
    public final int kind;
    public final boolean enabled;
    public final u0_2 state;

    public ToggleStateAction(boolean enabled, u0_2 state, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public final Object invoke(Object keyColors) {
        int kind = this.kind;
        u0_2 state = this.state;
        switch (kind) {
            case 0:
                keyColors.getClass();
                if (this.enabled) {
                    state.setValue(!((Boolean) state.getValue()));
                }
                return c0_2.a;
            default:
                keyColors.getClass();
                state.setValue((!((Boolean) state.getValue())) && this.enabled);
                return c0_2.a;
        }
    }
}
