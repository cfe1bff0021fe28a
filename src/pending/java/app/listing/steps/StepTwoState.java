package app.listing.steps;

import app.tasks.ConnectionHolder;

/**
 * Pairs the connection with a step fixed at 2.
 */
public final class StepTwoState {
    public final ConnectionHolder api;
    public final EntityInsertAdapter step;

    public StepTwoState(ConnectionHolder api) {
        this.api = api;
        this.step = new EntityInsertAdapter(2);
    }
}
