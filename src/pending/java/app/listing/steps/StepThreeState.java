package app.listing.steps;

import app.tasks.ConnectionHolder;

/**
 * Pairs the connection with a step fixed at 3.
 */
public final class StepThreeState {
    public final ConnectionHolder api;
    public final EntityInsertAdapter step;

    public StepThreeState(ConnectionHolder api) {
        this.api = api;
        this.step = new EntityInsertAdapter(3);
    }
}
