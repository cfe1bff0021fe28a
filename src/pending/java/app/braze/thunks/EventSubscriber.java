/*
 * IEventSubscriber that routes each event to f_2.a together with the stored target; kind only
 * picks the cast, a0_2 for 0 and b0_2 otherwise, which selects the matching overload.
 */
package app.braze.thunks;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.a0_2;
import com.braze.events.internal.b0_2;

public final class EventSubscriber implements IEventSubscriber {
    public final int kind;
    public final com.braze.dispatch.f_2 target;

    public EventSubscriber(com.braze.dispatch.f_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.kind) {
            case 0: {
                // An event of the wrong type for the kind throws ClassCastException here.
                com.braze.dispatch.f_2.a(this.target, (a0_2) event);
                break;
            }
            default: {
                com.braze.dispatch.f_2.a(this.target, (b0_2) event);
            }
        }
    }
}
