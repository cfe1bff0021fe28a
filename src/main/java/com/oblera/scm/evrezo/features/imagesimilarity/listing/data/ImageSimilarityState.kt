/*
 * Common sealed type for similarity outcomes, matched as success or failure.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

sealed class ImageSimilarityState
