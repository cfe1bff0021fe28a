/*
 * Image source identified by a media id, sent to the agent's media-id request.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

class MediaIdResource(val mediaId: String, categoryId: String? = null) : ImageSimilarityResource(categoryId)
