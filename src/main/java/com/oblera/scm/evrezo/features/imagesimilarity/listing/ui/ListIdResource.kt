/*
 * Image source identified by a list id, sent to the agent's list-id request.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

class ListIdResource(val listId: String, categoryId: String? = null) : ImageSimilarityResource(categoryId)
