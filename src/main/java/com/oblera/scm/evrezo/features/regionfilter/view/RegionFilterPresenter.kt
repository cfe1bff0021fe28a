/*
 * Passes region and zip code queries from the filter screen to the regions agent. Results come
 * back unchanged, except in the text search, which turns matches into display strings.
 */
package com.oblera.scm.evrezo.features.regionfilter.view

import com.oblera.scm.evrezo.features.database.data.RegionsAgent
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode
import com.oblera.scm.evrezo.features.database.data.entity.DbZipCodeNode

import javax.inject.Inject

class RegionFilterPresenter @Inject constructor(private val regionAgent: RegionsAgent) {

    fun getRegionNameByGsId(gsId:String?):String? {
        return regionAgent.getRegionNameByGeoId(gsId)
    }

    fun getRegions(): List<DbRegionNode>? {
        return regionAgent.getRegions()
    }

    fun getZipCodesByCity(city: String?): List<DbZipCodeNode>? {
        return regionAgent.getZipCodesByCity(city)
    }

    fun getRegionById(id: Int?): DbRegionNode? {
        return regionAgent.getRegionById(id)
    }

    // A numeric text is looked up as a zip code, anything else as a region name.
    fun getRegionByText(text: String?): Array<String> {
        // A null input gives an empty array, never null.
        if (text == null) {
            return arrayOf()
        }
        // For example, "75001" parses to 75001 and takes the zip lookup, while "paris" gives null
        // and becomes "Paris" before the name lookup.
        val zipCode = text.toIntOrNull()
        val regions =
            if (zipCode == null) regionAgent.getRegionNameByName(text.capitalize()) else regionAgent.getRegionNameByZipCode(
                zipCode
            )
        val regionNameList: MutableList<String> = ArrayList<String>()

        // Zip matches read as "zip - name" and name matches as the bare name; a null agent result
        // leaves the array empty.
        regions?.forEach { regionName ->
            regionNameList.add(if (zipCode == null) regionName.regionName else "${regionName.zipcode} - ${regionName.regionName}")
        }
        return regionNameList .toTypedArray()
    }
}
