/*
 * Forwards each event to the sink as a b8.b_2 holding filter.a() when filter.c accepts it, or as
 * the shared b8.a_2.a otherwise.
 */
package app.events.routing;

import app.events.routing.c_2;
import gg0.t_2;
import gg0.u;

public final class EventRouter {

    public final c_2 filter;

    public final u sink;

    public EventRouter(c_2 filter, u sink) {
        this.filter = filter;
        this.sink = sink;
    }

    public final void route(Object event) {

        final b8.c_2 result;

        if (filter.c(event)) { result = new b8.b_2(filter.a());

        } else { result = b8.a_2.a; }

        // A sink that is not a t_2 makes this cast throw ClassCastException.
        t_2 producer = (t_2) sink;
        producer.i(result);
    }
}
