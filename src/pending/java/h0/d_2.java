/*
 * Flow collector that keeps a shared list of interactions and, after every emitted item, sets c to
 * whether the list is non-empty. Kind 0 adds b_2 items and removes the item held in a c_2 or a_2.
 * Any other kind adds f_2 items and removes the one held in g_2.
 */
package h0;

import coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;

import p1.u0_2;

import kotlin.Unit;

/**
 * Keeps the active interactions in a list and publishes whether any are active.
 */
public final class d_2 implements FlowCollector {
    public final int a;
    public final ArrayList b;
    public final u0_2 c;

    public d_2(ArrayList list, u0_2 state, int kind) {
        a = kind;
        b = list;
        c = state;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (a) {
            case 0:
                {
                    j_2 interaction = (j_2) value;
                    boolean started = interaction instanceof b_2;
                    ArrayList active = b;
                    if (started) {
                        active.add(interaction);
                    } else if (interaction instanceof c_2) {
                        // ArrayList.remove drops the first equal element and does nothing if it is
                        // absent, as with a second c_2 for the same item.
                        active.remove(((c_2) interaction).a);
                    } else if (interaction instanceof a_2) {
                        active.remove(((a_2) interaction).a);
                    }
                    // Runs for every item, including types neither branch handles, so c is
                    // rewritten even when its value is unchanged.
                    Boolean hasActive = !active.isEmpty();
                    c.setValue(hasActive);
                    return Unit.INSTANCE;
                }
            default:
                {
                    j_2 interaction = (j_2) value;
                    boolean started = interaction instanceof f_2;
                    ArrayList active = b;
                    if (started) {
                        active.add(interaction);
                    } else if (interaction instanceof g_2) {
                        active.remove(((g_2) interaction).a);
                    }
                    Boolean hasActive = !active.isEmpty();
                    c.setValue(hasActive);
                    return Unit.INSTANCE;
                }
        }
    }
}
