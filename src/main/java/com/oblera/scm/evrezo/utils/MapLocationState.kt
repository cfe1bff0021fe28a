/*
 * Sealed geocoding result, either a success with coordinates or a failure.
 */
package com.oblera.scm.evrezo.utils

sealed class MapLocationState
