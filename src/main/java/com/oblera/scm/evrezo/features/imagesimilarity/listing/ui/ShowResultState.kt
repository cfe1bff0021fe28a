/*
 * Result the presenter builds only from a non-empty ad list, plus an optional total.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.ui

import com.oblera.scm.evrezo.base.model.AdModel

data class ShowResultState(
    val list: List<AdModel>,
    val searchTotal: Int?
) : ResultState()
