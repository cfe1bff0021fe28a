/*
 * Image similarity retry click, a plain action event with a fixed id.
 */
package com.oblera.hungary.analytics

class PulseRetryClick(variant: String? = null) :
    ActionPulseTrackType("imagesimilarity_retry_click", variant)
