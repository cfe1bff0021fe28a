/*
 * Null-tolerant wrappers over the region data source. A null argument or an SQLException yields
 * null, except for suburbs, which yield an empty list. Where the data source returns several
 * matches for a geo id, region id or gs id, only the first is kept.
 */
package com.oblera.scm.evrezo.features.database.data

import com.oblera.scm.evrezo.features.database.data.datasources.DBRegionDataSource
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode
import java.sql.SQLException
import javax.inject.Inject

class RegionsAgent @Inject constructor(
    private val regionDataSource: DBRegionDataSource
) {

    /**
     * Reads regionName from the first region matching the geo id; the result is also null when no
     * region matches.
     */
    fun getRegionNameByGeoId(geoId: String?): String? =
        geoId?.let {
            try {
                regionDataSource.getRegionByGeoId(it).firstOrNull()?.regionName
            } catch (ex: SQLException) {
                null
            }
        }

    fun getRegionById(regionId: Int?): DbRegionNode? =
        regionId?.let {
            try {
                regionDataSource.getRegionById(it).firstOrNull()
            } catch (ex: SQLException) {
                null
            }
        }

    /**
     * Returns null rather than an empty list on SQLException, so callers must check for null.
     */
    fun getRegions() =
        try {
            regionDataSource.getRegions()
        } catch (ex: SQLException) {
            null
        }

    fun getZipCodesByCity(city: String?) =
        city?.let {
            try {
                regionDataSource.getZipCodesByCity(it)
            } catch (ex: SQLException) {
                null
            }
        }

    /**
     * The zip code is passed as its decimal string, e.g. 1051 becomes "1051"; the result is
     * whatever the data source returns for it.
     */
    fun getRegionNameByZipCode(zipCode: Int?) =
        zipCode?.let {
            try {
                regionDataSource.getRegionByZipCode(it.toString())
            } catch (ex: SQLException) {
                null
            }
        }

    fun getRegionNameByName(name: String?) =
        name?.let {
            try {
                regionDataSource.getRegionByName(it)
            } catch (ex: SQLException) {
                null
            }
        }

    /**
     * Unlike the other lookups, a null zip code or a failure gives an empty list, never null.
     */
    fun getSuburbsByZipCode(zipCode: Int?) =
        zipCode?.let {
            try {
                regionDataSource.getSuburbsByZipCode(it)
            } catch (ex: SQLException) {
                emptyList()
            }
        } ?: emptyList()

    /**
     * Takes the id as a string and returns the data source result without picking a first element.
     */
    fun getZipCodeById(zipCodeId: String?) =
        zipCodeId?.let {
            try {
                regionDataSource.getZipCodeById(it)
            } catch (ex: SQLException) {
                null
            }
        }

    fun getZipCodeByGsId(gsId: String?) =
        gsId?.let {
            try {
                regionDataSource.getZipCodeByGsId(it).firstOrNull()
            } catch (ex: SQLException) {
                null
            }
        }
}
