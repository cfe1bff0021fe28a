/*
 * Exposes ORMLite DAOs for the category, parameter, brand and region tables, each read from the
 * OpenHelper on every access. At construction it also builds the set of valid list parameters
 * once. That set holds the distinct names of ad parameters whose parameter_type is list, plus a
 * fixed set of keys. As a singleton, the provider builds this set once per injection graph and
 * never rebuilds it.
 */
package com.oblera.scm.evrezo.features.database.data.datasources

import android.content.Context
import com.j256.ormlite.dao.Dao
import com.oblera.scm.evrezo.features.database.data.entity.DbAdParameterNode
import com.oblera.scm.evrezo.features.database.data.entity.DbBrandModelNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode
import java.sql.SQLException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A class providing database access instances to the DAOs
 */

@Singleton
class DBProvider @Inject constructor(context: Context) {
    /**
     * Must stay declared before validListParameters, because property initializers run in
     * declaration order and setValidParameters reaches the DAOs through this helper.
     */
    private val openHelper: OpenHelper = OpenHelper(context)
    /**
     * Each getter delegates to the helper on every call and may throw SQLException.
     */
    @get:Throws(SQLException::class)
    val categoryDao: Dao<DbCategoryNode, Int>
        get() = openHelper.categoryDao

    @get:Throws(SQLException::class)
    val categoryTypeDao: Dao<DbCategoryTypeNode, Int>
        get() = openHelper.categoryTypeDao

    @get:Throws(SQLException::class)
    val adParameterDao: Dao<DbAdParameterNode, Int>
        get() = openHelper.adParameterDao

    @get:Throws(SQLException::class)
    val categoryParameterValueDao: Dao<DbCategoryParameterValueNode, Int>
        get() = openHelper.categoryParameterValueDao

    @get:Throws(SQLException::class)
    val brandDao: Dao<DbBrandModelNode, Int>
        get() = openHelper.brandDao

    @get:Throws(SQLException::class)
    val zipCodeDao: Dao<DbZipCodeNode, Int>
        get() = openHelper.zipCodeDao

    @get:Throws(SQLException::class)
    val regionDao: Dao<DbRegionNode, Int>
        get() = openHelper.regionDao

    @get:Throws(SQLException::class)
    val suburbDao: Dao<DbSuburbNode, Int>
        get() = openHelper.suburbDao

    /**
     * Built during construction, so an SQLException here propagates out of the constructor.
     */
    val validListParameters: Set<String> = setValidParameters()

    /**
     * Returns a set, so a name that repeats, or that appears both in the table and in the fixed
     * keys, is kept once.
     */
    private fun setValidParameters() : Set<String> {
        val DbParameterList = adParameterDao.queryBuilder()
            .distinct().where()
            .eq("parameter_type", "list")
            .query()
        val parameters = mutableSetOf<String>()
        for (par in DbParameterList) {
            parameters.add(par.name)
        }

        // These keys are accepted whatever the ad parameter table contains.
        listOf(
            "p", "o", "sp",
            "ca", "w", "st", "f", "q",
            "account_list_id", "hash", "app_id",
            "cg", "min_price", "max_price",
            "zip", "distance", "gsid", "pf"
        ).forEach { parameters.add(it) }

        return parameters
    }

    companion object
}
