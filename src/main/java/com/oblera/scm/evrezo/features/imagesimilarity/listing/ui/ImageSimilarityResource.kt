/*
 * Base for the image source a search starts from, with an optional tagging category.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

sealed class ImageSimilarityResource(val categoryId: String? = null)
