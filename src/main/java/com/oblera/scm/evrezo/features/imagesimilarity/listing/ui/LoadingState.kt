/*
 * Parent of the loading states, which handleResultStates does not accept.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

abstract class LoadingState: ImageSimilarityViewState()
