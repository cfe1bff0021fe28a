/*
 * Implements the Room database by building each of its four DAOs lazily from a DatabaseDaoFactory
 * and handing them out through casting getters. Room calls the overrides here while opening the
 * database: it takes the open delegate, the invalidation tracker and the lists of type converters
 * and auto-migrations. The delegate calls back into r when a connection opens. There are no view
 * tables, auto-migrations or converter classes, so change tracking rests only on the six table
 * names and the two FTS shadow mappings.
 */
package com.oblera.scm.evrezo.persistence.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import app.database.di.DatabaseDaoFactory
import app.database.di.AppDatabaseOpenDelegate
import app.listing.steps.AreaDaoImpl
import app.listing.steps.StepThreeState
import app.listing.steps.StepTwoState
import app.listing.steps.StepZeroState

class EvrezoDatabase_Impl : EvrezoDatabase() {
    /**
     * Kotlin's default lazy runs the factory once, on first access and under a lock, and then
     * caches it. The number given to each factory must yield the type its getter casts to, or that
     * getter throws ClassCastException.
     */
    private val _categoryDao: Lazy<Any> =
        lazy(DatabaseDaoFactory(this@EvrezoDatabase_Impl, 2))
    private val _adTypeDao: Lazy<Any> =
        lazy(DatabaseDaoFactory(this@EvrezoDatabase_Impl, 0))
    private val _regionDao: Lazy<Any> =
        lazy(DatabaseDaoFactory(this@EvrezoDatabase_Impl, 1))
    private val _cityDao: Lazy<Any> =
        lazy(DatabaseDaoFactory(this@EvrezoDatabase_Impl, 3))
    /** The open delegate's step on open: starts the invalidation tracker on the new connection. */
    fun r(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * Room takes this delegate to create, validate and open the schema; it receives this database
     * so it can call r.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        return AppDatabaseOpenDelegate(this@EvrezoDatabase_Impl)
    }

    /** Empties every table; ad types and cities follow their owners by foreign key. */
    override fun clearAllTables() {
        super.performClear(true, "categories", "ad_types", "regions", "cities", "regions_fts", "cities_fts")
    }

    /**
     * Each FTS table maps to its content table, so a write to regions_fts is reported to observers
     * as a change to regions.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        _shadowTablesMap["regions_fts"] = "regions"
        _shadowTablesMap["cities_fts"] = "cities"
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(
            this@EvrezoDatabase_Impl, _shadowTablesMap, _viewTables, "categories", "ad_types",
            "regions", "cities", "regions_fts", "cities_fts"
        )
    }

    
    /**
     * Lists each DAO class with an empty list, so Room needs no type converter instances for any
     * of them.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        return linkedMapOf<KClass<*>, List<KClass<*>>>(AreaDaoImpl::class to emptyList<KClass<*>>(), StepZeroState::class to emptyList<KClass<*>>(), StepThreeState::class to emptyList<KClass<*>>(), StepTwoState::class to emptyList<KClass<*>>())
    }

    
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    
    /**
     * Returns an empty list, so any schema change must come through manual migrations.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val rv: MutableList<Migration> = ArrayList<Migration>()
        return rv
    }

    /**
     * The first call runs the lazy factory and later calls return the same instance. The same
     * holds for the three getters below.
     */
    override fun getCategoryDao(): StepZeroState {
        return _categoryDao.value as StepZeroState
    }
    override fun getAdTypeDao(): AreaDaoImpl {
        return _adTypeDao.value as AreaDaoImpl
    }
    override fun getRegionDao(): StepTwoState {
        return _regionDao.value as StepTwoState
    }
    override fun getCityDao(): StepThreeState {
        return _cityDao.value as StepThreeState
    }
}
