/*
 * Singleton loading state, the counterpart of PullToRefreshState under LoadingState.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

object RegularLoadingState : LoadingState()
