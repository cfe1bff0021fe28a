/*
 * Marks a failed map-location result.
 */
package com.oblera.scm.evrezo.utils

object FailedLocationState : MapLocationState()
