package com.oblera.scm.evrezo.persistence.database

import androidx.room.RoomDatabase
import app.listing.steps.AreaDaoImpl
import app.listing.steps.StepThreeState
import app.listing.steps.StepTwoState
import app.listing.steps.StepZeroState

/**
 * Room database; each getter hands out the DAO for one table, implemented by EvrezoDatabase_Impl.
 */
abstract class EvrezoDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): StepZeroState
    abstract fun getAdTypeDao(): AreaDaoImpl
    abstract fun getRegionDao(): StepTwoState
    abstract fun getCityDao(): StepThreeState
}
