package app.listing.steps;

import app.tasks.ConnectionHolder;

/**
 * Pairs the connection with a step fixed at 0.
 */
public final class StepZeroState {
    public final ConnectionHolder api;
    public final EntityInsertAdapter step;

    public StepZeroState(ConnectionHolder api) {
        this.api = api;
        this.step = new EntityInsertAdapter(0);
    }
}
