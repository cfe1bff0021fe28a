package app.suburbs

import location.LocalCity

/**
 * The result of looking a city up in the area database (the location
 * search names it `arearesults.CityResult`): [CityFound] with the city, or `Empty.instance`.
 */
abstract class CityResult

data class CityFound(@JvmField val city: LocalCity) : CityResult()
