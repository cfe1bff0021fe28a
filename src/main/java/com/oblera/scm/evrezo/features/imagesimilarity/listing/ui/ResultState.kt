/*
 * Parent of every state that handleResultStates can deliver to the view.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

abstract class ResultState : ImageSimilarityViewState()
