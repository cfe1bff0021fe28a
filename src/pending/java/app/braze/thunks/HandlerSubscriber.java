/*
 * IEventSubscriber whose kind selects both the target's type and the event's type: trigger casts
 * target and event accordingly and passes them to a static handler on the target's own class,
 * returning nothing.
 */
package app.braze.thunks;

import com.braze.dispatch.h_2;
import com.braze.events.IEventSubscriber;
import com.braze.events.internal.c0_2;
import com.braze.events.internal.p_2;
import com.braze.events.internal.y_2;
import com.braze.managers.m;
import com.braze.managers.t0_2;

public final class HandlerSubscriber implements IEventSubscriber {
    public final int kind;
    public final Object target;

    public HandlerSubscriber(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        // Both casts must agree with kind, e.g. kind 2 needs an m target and a y_2 event, or
        // trigger throws ClassCastException; kind 3 and any other value use the t0_2 and p_2
        // casts.
        switch (this.kind) {
            case 0: {
                h_2.a((h_2) this.target, (com.braze.events.internal.dispatchmanager.c_2) event);
                break;
            }
            case 1: {
                com.braze.triggers.managers.f_2.a((com.braze.triggers.managers.f_2) this.target, (c0_2) event);
                break;
            }
            case 2: {
                m.a((m) this.target, (y_2) event);
                break;
            }
            default: {
                t0_2.a((t0_2) this.target, (p_2) event);
            }
        }
    }
}
