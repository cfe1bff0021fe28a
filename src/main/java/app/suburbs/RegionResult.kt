package app.suburbs

import location.LocalRegion

/**
 * The result of looking a region up in the area database (the location
 * search names it `arearesults.RegionResult`/`RegionFound`, the search form `app.region.RegionEvent`/
 * `RegionSelected`): [RegionLoaded] with the region, or [RegionEmpty].
 */
abstract class RegionResult

data class RegionLoaded(@JvmField val region: LocalRegion) : RegionResult()

object RegionEmpty : RegionResult()
