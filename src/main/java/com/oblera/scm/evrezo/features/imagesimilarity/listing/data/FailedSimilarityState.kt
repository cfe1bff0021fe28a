/*
 * Failure outcome of a similarity lookup, with an optional error message.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

class FailedSimilarityState(val message: String? = null) : ImageSimilarityState()
