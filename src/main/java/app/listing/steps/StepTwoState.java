/*
 * Pairs a Room database with an EntityInsertAdapter created once per state with the argument 2.
 */
package app.listing.steps;

import androidx.room.RoomDatabase;

public final class StepTwoState {
    public final RoomDatabase api;
    public final EntityInsertAdapter step;

    public StepTwoState(RoomDatabase api) {
        this.api = api;
        this.step = new EntityInsertAdapter(2);
    }
}
