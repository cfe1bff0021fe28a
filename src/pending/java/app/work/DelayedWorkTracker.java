/*
 * Holds the config, clock and scheduler it is built with, plus a pendingWork map that starts
 * empty; TAG is created once through p_2.f.
 */
package app.work;

import java.util.HashMap;

import w7.p_2;
import w7.q_2;

public final class DelayedWorkTracker {
    public static final String TAG = p_2.f("DelayedWorkTracker");
    public final c_2 config;
    public final q_2 scheduler;
    public final x7.b_2 clock;
    public final HashMap pendingWork;

    public DelayedWorkTracker(c_2 config, x7.b_2 clock, q_2 scheduler) {
        this.config = config;
        this.clock = clock;
        this.scheduler = scheduler;
        pendingWork = new HashMap();
    }
}
