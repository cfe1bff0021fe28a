/*
 * Geocoding success state holding the first match's latitude and longitude.
 */
package com.oblera.scm.evrezo.utils

import com.google.android.gms.maps.model.LatLng

class SuccessfulLocationState(val coordinates: LatLng) : MapLocationState()
