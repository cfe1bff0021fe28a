/*
 * Opens the app's SQLite database through ORMLite and hands out one cached DAO per entity type.
 * Each constructor first runs DatabaseInitializer.createDatabase and closes it, and only then lets
 * the base helper open the database; an IOException there is only logged. On first creation
 * onCreate makes the seven entity tables, and onUpgrade drops those same tables and rebuilds them,
 * so an upgrade discards stored rows. DAO getters create each DAO on first use and keep it until
 * close() clears the cache.
 */
package com.oblera.scm.evrezo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.oblera.scm.evrezo.database.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.database.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.database.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.database.entity.DbRegionNode;
import com.oblera.scm.evrezo.database.entity.DbSuburbNode;
import com.oblera.scm.evrezo.database.entity.DbZipCodeNode;

import java.io.IOException;
import java.sql.SQLException;

/**
 * The database open helper
 */
public class OpenHelper extends OrmLiteSqliteOpenHelper {
    private final static String TAG = OpenHelper.class.getSimpleName();

    /**
     * Each cached DAO starts null, is filled by its getter on first call and is reset to null by
     * close().
     */
    private Dao<DbRegionNode, Integer> regionDao = null;
    private Dao<DbZipCodeNode, Integer> zipCodeDao = null;
    private Dao<DbAdParameterNode, Integer> adParameterDao = null;
    private Dao<DbCategoryNode, Integer> categoryDao = null;
    private Dao<DbCategoryTypeNode, Integer> categoryTypeDao = null;
    private Dao<DbCategoryParameterValueNode, Integer> categoryParameterValueDao = null;
    private Dao<DbBrandModelNode, Integer> brandDao = null;
    private Dao<DbSuburbNode, Integer> suburbDao = null;

    /**
     * Passed to TableUtils.dropTable in onUpgrade; when true, a failed drop, such as a table that
     * does not exist, is ignored instead of throwing SQLException.
     */
    private boolean ignoreErrors;

    /**
     * Default setup: database "evrezo.db", schema version 1, default cursor factory, and drop
     * errors ignored during upgrades.
     */
    public OpenHelper(Context context){
        super(context, "evrezo.db", null, 1);

        // Runs before the database is first opened; if createDatabase throws, the error is logged
        // and construction goes on.
        DatabaseInitializer dbinit = new DatabaseInitializer(context);
        try {
            dbinit.createDatabase();
            dbinit.close();
        } catch (IOException e) {
            Log.e(TAG, "OpenHelper ", e);
        }

        ignoreErrors = true;
    }

    /**
     * Same setup, but the caller chooses name, cursor factory, version and whether drop errors are
     * ignored.
     */
    public OpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion,
                           boolean ignoreErrors){
        super(context, databaseName, factory, databaseVersion);

        DatabaseInitializer dbinit = new DatabaseInitializer(context);
        try {
            dbinit.createDatabase();
            dbinit.close();
        } catch (IOException e) {
            Log.e(TAG, "OpenHelper ", e);
        }

        this.ignoreErrors = ignoreErrors;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // createTableIfNotExists makes repeated calls harmless, but one SQLException skips every
        // table after it, because a single catch wraps all calls.
        try {
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryTypeNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbAdParameterNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryParameterValueNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbRegionNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbZipCodeNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbBrandModelNode.class);
        } catch (SQLException e) {
            Log.e(TAG, "Cannot create database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Drops happen whatever oldVersion and newVersion are; value rows go before parameters,
        // parameters before types, and types before categories.
        try {
            TableUtils.dropTable(connectionSource, DbRegionNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbZipCodeNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryParameterValueNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbAdParameterNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryTypeNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbBrandModelNode.class, ignoreErrors);
        } catch (SQLException e) {
            Log.e(TAG, "Can't drop database", e);
        }
        // The base class's single-argument onCreate gets the connection source and calls the
        // two-argument override above, recreating the dropped tables.
        onCreate(database);
    }

    @Override
    public void close() {
        // The connection is closed first; clearing the caches afterwards makes every getter call
        // getDao again after a reopen.
        super.close();
        regionDao = null;
        zipCodeDao = null;
        categoryDao = null;
        categoryTypeDao = null;
        adParameterDao = null;
        categoryParameterValueDao = null;
        zipCodeDao = null;
        brandDao = null;
        suburbDao = null;
    }

    /* ================ DAOs ================ */

    public Dao<DbRegionNode, Integer> getRegionDao() throws SQLException {
        // First call creates the DAO; later calls return that same instance until close() runs.
        if (regionDao == null) {
            regionDao = getDao(DbRegionNode.class);
        }
        return regionDao;
    }

    public Dao<DbZipCodeNode, Integer> getZipCodeDao() throws SQLException {
        if (zipCodeDao == null) {
            zipCodeDao = getDao(DbZipCodeNode.class);
        }
        return zipCodeDao;
    }

    public Dao<DbAdParameterNode, Integer> getAdParameterDao() throws SQLException {
        if (adParameterDao == null) {
            adParameterDao = getDao(DbAdParameterNode.class);
        }
        return adParameterDao;
    }

    public Dao<DbCategoryParameterValueNode, Integer> getCategoryParameterValueDao() throws SQLException {
        if (categoryParameterValueDao == null) {
            categoryParameterValueDao = getDao(DbCategoryParameterValueNode.class);
        }
        return categoryParameterValueDao;
    }

    public Dao<DbCategoryNode, Integer> getCategoryDao() throws SQLException {
        if (categoryDao == null) {
            categoryDao = getDao(DbCategoryNode.class);
        }

        return categoryDao;
    }

    public Dao<DbCategoryTypeNode, Integer> getCategoryTypeDao() throws SQLException {
        if (categoryTypeDao == null) {
            categoryTypeDao = getDao(DbCategoryTypeNode.class);
        }

        return categoryTypeDao;
    }

    /**
     * Serves DbBrandModelNode rows from the "brand_models" table.
     */
    public Dao<DbBrandModelNode, Integer> getBrandDao() throws SQLException {
        if (brandDao == null) {
            brandDao = getDao(DbBrandModelNode.class);
        }

        return brandDao;
    }

    public Dao<DbSuburbNode, Integer> getSuburbDao() throws SQLException {
        if (suburbDao == null) {
            suburbDao = getDao(DbSuburbNode.class);
        }

        return suburbDao;
    }
}
