/*
 * Reads zip code, region and suburb rows through the DAOs held by the injected DBProvider,
 * building each query with the DAO's query builder. Zip code lookups match either region name
 * column or the zip code. Name and zip code searches add a trailing % for prefix matching, while
 * the city and geo id lookups pass the value unchanged.
 */
package com.oblera.scm.evrezo.features.database.data.datasources

import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DBRegionDataSource
@Inject
constructor(
    private val dbProvider: DBProvider,
) {
    // The city value gets no wildcard, so each LIKE compares against the whole stored value; any
    // row whose region_name, zipCode or normalized_region_name matches is returned.
    fun getZipCodesByCity(city: String): List<DbZipCodeNode> =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .where()
            .like("region_name", "$city")
            .or()
            .eq("zipCode", city)
            .or()
            .like("normalized_region_name", "$city")
            .query()

    // Returns the first row whose zipCode equals id, or null when none does.
    fun getZipCodeById(id: String): DbZipCodeNode? =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .where()
            .eq("zipCode", id)
            .query()
            .firstOrNull()

    // Only the zipCode column is selected, with duplicates removed, so callers should rely only on
    // that field of each node.
    fun getZipCodeByGsId(geoId: String): List<DbZipCodeNode> =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .distinct()
            .selectColumns("zipCode")
            .where()
            .like("geo_id", geoId)
            .query()

    // Prefix search: "Bud" becomes "Bud%" and matches "Budapest" in either name column; only
    // distinct region_name and geo_id pairs come back.
    fun getRegionByName(name: String): List<DbZipCodeNode> =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .distinct()
            .selectColumns("region_name")
            .selectColumns("geo_id")
            .where()
            .like("region_name", "$name%")
            .or()
            .like("normalized_region_name", name + "%")
            .query()

    // Prefix search on zip code: "10" matches "1011" and "1052", and results are sorted by zipCode
    // in ascending order.
    fun getRegionByZipCode(zipcode: String): List<DbZipCodeNode> =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .distinct()
            .selectColumns("region_name")
            .selectColumns("zipCode")
            .selectColumns("geo_id")
            .orderBy("zipCode", true)
            .where()
            .like("zipCode", zipcode + "%")
            .query()

    fun getRegionByGeoId(geoId: String): List<DbZipCodeNode> =
        dbProvider
            .zipCodeDao
            .queryBuilder()
            .distinct()
            .selectColumns("region_name")
            .selectColumns("zipCode")
            .selectColumns("geo_id")
            .where()
            .like("geo_id", geoId)
            .query()

    fun getRegions(): List<DbRegionNode> = dbProvider.regionDao.queryBuilder().query()

    // Returns a list, which is empty when no row has this id.
    fun getRegionById(id: Int): List<DbRegionNode> =
        dbProvider
            .regionDao
            .queryBuilder()
            .where()
            .eq("id", id)
            .query()

    fun getSuburbsByZipCode(zipCode: Int): List<DbSuburbNode> =
        dbProvider
            .suburbDao
            .queryBuilder()
            .where()
            .eq("zipCode", zipCode)
            .query()
}
