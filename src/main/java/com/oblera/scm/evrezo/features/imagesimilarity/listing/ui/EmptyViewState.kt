/*
 * Result state for a search that found no ads, shown as the no-response view.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

object EmptyViewState : ResultState()
