/*
 * Open action event type that takes any page id and an optional variant.
 */
package com.oblera.hungary.analytics

open class PulsePageTrackType(id: String, variant: String? = null) :
    ActionPulseTrackType(id, variant)
