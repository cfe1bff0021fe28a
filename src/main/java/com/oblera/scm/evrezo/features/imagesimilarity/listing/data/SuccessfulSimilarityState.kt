/*
 * Success outcome holding the returned ads; the agent sets searchTotal to their count.
 */
package com.oblera.scm.evrezo.features.imagesimilarity.listing.data

import com.oblera.scm.evrezo.base.model.AdModel

class SuccessfulSimilarityState(
    val items: List<AdModel>,
    val searchTotal: Int?
) : ImageSimilarityState()
