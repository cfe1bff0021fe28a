/*
 * A LocationResponse that carries the found area data; its toString labels it Success.
 */
package app.areas

import app.location.GeoArea as LocationData

data class LocationSuccess(val locationData: LocationData) : LocationResponse {
    override fun toString(): String = "Success(locationData=" + locationData + ")"
}
