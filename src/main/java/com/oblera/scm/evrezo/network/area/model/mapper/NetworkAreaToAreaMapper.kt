package com.oblera.scm.evrezo.network.area.model.mapper

import com.oblera.scm.evrezo.network.area.model.NetworkArea
import app.geo.Area
import app.geo.City

class NetworkAreaToAreaMapper {

    // One City entry is produced for every zipcode of every network city.
    fun map(networkArea: NetworkArea) = Area(
        id = networkArea.id,
        name = networkArea.name,
        cities = arrayListOf<City>().apply {
            // Cities A [1000, 1001] and B [2000] yield three entries in that order, and duplicate
            // zipcodes are kept.
            networkArea.cities.forEach {
                // regionId takes the area's id, the city label goes to name, and id stays null.
                it.zipcodes.forEach { itZipCode ->
                    add(
                        City(
                            id = null,
                            zipcode = itZipCode,
                            regionId = networkArea.id,
                            name = it.name,
                            geoId = it.geoId
                        )
                    )
                }
            }
        }
    )
}
