/*
 * Pairs a Room database with an EntityInsertAdapter created once per state with the argument 0.
 */
package app.listing.steps;

import androidx.room.RoomDatabase;

public final class StepZeroState {
    public final RoomDatabase api;
    public final EntityInsertAdapter step;

    public StepZeroState(RoomDatabase api) {
        this.api = api;
        this.step = new EntityInsertAdapter(0);
    }
}
