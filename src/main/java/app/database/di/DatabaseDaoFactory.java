/*
 * Builds, on demand, one database-backed object chosen by an index. The index and database are
 * fixed at construction, and each invoke call creates a fresh instance bound to that same
 * database.
 */
package app.database.di;

import app.listing.steps.AreaDaoImpl;
import app.listing.steps.StepThreeState;
import app.listing.steps.StepTwoState;
import app.listing.steps.StepZeroState;

import com.oblera.scm.evrezo.persistence.database.EvrezoDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DatabaseDaoFactory implements Function0<Object> {

    public final int index;

    public final EvrezoDatabase_Impl database;

    public DatabaseDaoFactory(EvrezoDatabase_Impl $database, int $index) {
        this.index = $index;
        this.database = $database;
    }
    @Override
    public Object invoke() {
        // Index 0 gives AreaDaoImpl, 1 gives StepTwoState and 2 gives StepZeroState. Any other
        // value, negatives included, falls to StepThreeState.
        switch (this.index) {
            case 0:
                return new AreaDaoImpl(this.database);
            case 1:
                return new StepTwoState(this.database);
            case 2:
                return new StepZeroState(this.database);
            default:
                return new StepThreeState(this.database);
        }
    }
}
