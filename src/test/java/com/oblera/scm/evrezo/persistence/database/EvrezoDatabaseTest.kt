package com.oblera.scm.evrezo.persistence.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.listing.steps.StepThreeState
import app.listing.steps.StepTwoState
import app.listing.steps.StepZeroState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The category and region database: Room opens it through its open delegate and hands out each DAO under its getter's type. */
@RunWith(RobolectricTestRunner::class)
class EvrezoDatabaseTest {

    @Test
    fun opensWithItsSchemaAndHandsOutEachDao() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EvrezoDatabase::class.java)
            .allowMainThreadQueries().build()
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO regions (id, name) VALUES (1, 'Pest')")
        db.execSQL("INSERT INTO cities (zipcode, name, regionId, geoId, normalizedName) VALUES (2000, 'Szentendre', 1, 7, 'szentendre')")
        // The FTS tables follow their content tables through the delegate's triggers.
        db.query("SELECT docid FROM cities_fts WHERE cities_fts MATCH 'Szentendre'").use { assertEquals(1, it.count) }
        // Foreign keys are on: deleting the region deletes its cities.
        db.execSQL("DELETE FROM regions WHERE id = 1")
        db.query("SELECT * FROM cities").use { assertEquals(0, it.count) }

        assertTrue(database.getCategoryDao() is StepZeroState)
        assertTrue(database.getRegionDao() is StepTwoState)
        assertTrue(database.getCityDao() is StepThreeState)
        database.close()
    }
}
