/*
 * Turns address parts into coordinates with the platform Geocoder, putting the country name first
 * and keeping only the first match. Results arrive as a Single of MapLocationState, and an empty
 * input or failed lookup becomes FailedLocationState.
 */
package com.oblera.scm.evrezo.utils

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class MapAgent @Inject constructor(
    context: Context
) {

    companion object

    private val geocoder: Geocoder = Geocoder(context)

    fun getCoordinates(locationParts: MutableList<String>): Single<MapLocationState> {
        return if (locationParts.isEmpty()) {
            Single.just(FailedLocationState)
        } else {
            // Inserts into the caller's own list, so each call on the same list adds another
            // prefix. For example, [Budapest, Kossuth] queries "Hungary Budapest Kossuth".
            locationParts.add(0, "Hungary")
            // Geocoding runs when the Single is subscribed, on the subscription scheduler.
            Single.fromCallable { generateLocation(locationParts) }
        }
    }

    private fun generateLocation(locationParts: List<String>): MapLocationState {
        // Only IOException is caught, and other exceptions reach the subscriber as an error.
        return try {
            val addressList = geocoder.getFromLocationName(locationParts.joinToString(" "), 1)
            if (addressList.isNotEmpty()) {
                SuccessfulLocationState(
                    LatLng(
                        addressList[0].latitude,
                        addressList[0].longitude
                    )
                )
            } else {
                FailedLocationState
            }
        } catch (e: IOException) {
            Timber.d("Geocoding failed. ${e.message}")
            FailedLocationState
        }
    }
}
