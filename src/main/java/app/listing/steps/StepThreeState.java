/*
 * Pairs a Room database with an EntityInsertAdapter created once per state with the argument 3.
 */
package app.listing.steps;

import androidx.room.RoomDatabase;

public final class StepThreeState {
    public final RoomDatabase api;
    public final EntityInsertAdapter step;

    public StepThreeState(RoomDatabase api) {
        this.api = api;
        this.step = new EntityInsertAdapter(3);
    }
}
