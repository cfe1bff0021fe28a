/*
 * Gives ORMLite access to evrezo.db: the constructor first runs DatabaseInitializer so the file
 * holds the bundled asset, and the DAO getters then open it on demand. Each getter builds its DAO
 * once and keeps it in a field until close clears all eight fields. onCreate adds any missing
 * tables, and onUpgrade drops seven tables and calls back into onCreate, so after an upgrade those
 * tables are empty. Which of the two runs depends on how the user_version stored in the copied
 * file compares with DATABASE_VERSION.
 */
package com.oblera.scm.evrezo.features.database.data.datasources;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode;

import java.sql.SQLException;

import timber.log.Timber;

/**
 * ORMLite helper over evrezo.db. Every new instance first overwrites the database file with the
 * bundled asset, before this helper opens it.
 */
public class OpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "OpenHelper";
    private static final String DATABASE_NAME = "evrezo.db";
    private static final int DATABASE_VERSION = 1;

    private Dao<DbRegionNode, Integer> regionDao;
    private Dao<DbZipCodeNode, Integer> zipCodeDao;
    private Dao<DbCategoryNode, Integer> categoryDao;
    private Dao<DbCategoryTypeNode, Integer> categoryTypeDao;
    private Dao<DbCategoryParameterValueNode, Integer> categoryParameterValueDao;
    private Dao<DbAdParameterNode, Integer> adParameterDao;
    private Dao<DbBrandModelNode, Integer> brandDao;
    private Dao<DbSuburbNode, Integer> suburbDao;
    /**
     * Passed to TableUtils.dropTable so that dropping a table that does not exist is not an error;
     * it is set once in the constructor and never changed.
     */
    private boolean ignoreErrors;

    public OpenHelper(Context context) {
        // The superclass constructor does not open the database yet, so the file can still be
        // replaced below before the first getDao call opens it.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        DatabaseInitializer mDb = new DatabaseInitializer(context);
        mDb.createDatabase();
        // Releases the initializer's own helper so it does not hold the file while this helper
        // opens it.
        mDb.close();
        ignoreErrors = true;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // All seven calls share one try, so the first failure skips the rest and is only
            // logged. Each owning table comes before the table whose rows point at it: categories,
            // then category types, ad parameters and their values.
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryTypeNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbAdParameterNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbCategoryParameterValueNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbRegionNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbZipCodeNode.class);
            TableUtils.createTableIfNotExists(connectionSource, DbBrandModelNode.class);
        } catch (SQLException e) {
            Timber.e(e, TAG, "Cannot create database");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int i, int i1) {
        try {
            // Tables that point at an owner are dropped before the owner, for example parameter
            // values before ad parameters, category types and categories. The version arguments
            // are not read, so every upgrade rebuilds the same set of tables.
            TableUtils.dropTable(connectionSource, DbRegionNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbZipCodeNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryParameterValueNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbAdParameterNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryTypeNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbCategoryNode.class, ignoreErrors);
            TableUtils.dropTable(connectionSource, DbBrandModelNode.class, ignoreErrors);
        } catch (SQLException e) {
            Timber.e(e, TAG, "Can't drop database");
        }
        // Calls the single-argument onCreate inherited from OrmLiteSqliteOpenHelper, which wraps
        // the database in a connection source and reaches the two-argument onCreate above; it runs
        // even when a drop failed.
        onCreate(sqLiteDatabase);
    }

    @Override
    public void close() {
        super.close();
        Timber.tag(TAG).d("close");
        // Clearing the cached DAOs makes each getter call getDao again after the helper is
        // reopened, instead of returning a DAO obtained before close.
        regionDao = null;
        zipCodeDao = null;
        categoryDao = null;
        categoryTypeDao = null;
        adParameterDao = null;
        categoryParameterValueDao = null;
        brandDao = null;
        suburbDao = null;
    }

    public Dao<DbRegionNode, Integer> getRegionDao() throws SQLException {
        // Built on first use and reused until close; if getDao throws SQLException the field stays
        // null, so the next call tries again.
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
