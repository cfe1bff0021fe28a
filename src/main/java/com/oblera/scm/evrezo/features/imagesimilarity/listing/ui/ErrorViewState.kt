/*
 * Result state for a failed search. Its message is optional, and the list activity only shows a
 * generic error view.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

data class ErrorViewState(val message: String? = null) : ResultState()
