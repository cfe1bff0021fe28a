/*
 * Update result holding the draft ad returned in the response body.
 */
package com.oblera.scm.evrezo.features.draftad.data

import com.oblera.scm.evrezo.features.draftad.model.DraftAdModel

class SuccessfulUpdateDraftAdState(
    val draftAd: DraftAdModel,
) : UpdateDraftAdState()
