/*
 * Pairs suggested ads with their source; both can be null, and list entries can also be null.
 */
package com.oblera.scm.evrezo.features.adsuggester.model

import com.oblera.scm.evrezo.base.model.SuggestedAdModel
import com.oblera.scm.evrezo.base.model.SuggestedAdSourceModel

data class AdListWithSource(
        val adList: MutableList<SuggestedAdModel?>?,
        val source: SuggestedAdSourceModel?
)
