/*
 * Image source given as a URL string, sent to the agent's URL request.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

class UrlResource(val url: String, categoryId: String? = null) : ImageSimilarityResource(categoryId)
