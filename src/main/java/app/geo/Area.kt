/*
 * Named area with an integer id and its list of cities.
 */
package app.geo

data class Area(val id: Int, val name: String, val cities: ArrayList<City>) {

}
