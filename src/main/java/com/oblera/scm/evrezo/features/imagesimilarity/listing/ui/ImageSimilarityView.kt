/*
 * Callback through which the presenter delivers each result state to the screen.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

interface ImageSimilarityView {
    fun handleResultStates(resultState: ResultState)
}
