/*
 * Singleton initial state, neither a loading state nor a result state.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

object StartingState : ImageSimilarityViewState()
