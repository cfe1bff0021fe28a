/*
 * Image source with no data and no category, so tagging uses "other".
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

object NoResource : ImageSimilarityResource()
