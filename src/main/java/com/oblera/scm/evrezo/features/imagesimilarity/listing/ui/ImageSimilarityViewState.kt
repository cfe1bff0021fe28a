/*
 * Root type shared by the screen's starting, loading and result states.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

sealed class ImageSimilarityViewState
