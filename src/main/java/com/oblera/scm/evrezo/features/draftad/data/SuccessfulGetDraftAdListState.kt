/*
 * List result holding the ads list taken from the response body.
 */
package com.oblera.scm.evrezo.features.draftad.data

import com.oblera.scm.evrezo.features.draftad.model.DraftAdModel

class SuccessfulGetDraftAdListState(
    val draftAds: List<DraftAdModel>,
) : GetDraftAdListState()
