/*
 * Mutable holder for whether the current ad flow resumed from a draft, plus that draft's id and
 * its stored field map.
 */
package com.oblera.scm.evrezo.features.draftad.manager

data class DraftAdState(
        var isContinuedFromDraft: Boolean = false,
        var draftAdId: String? = null,
        var storedFields: Map<String, Any>? = null
) {
    /**
     * Puts every field back to its constructor default, so a cleared state equals DraftAdState().
     */
    fun clear() {
        isContinuedFromDraft = false
        draftAdId = null
        storedFields = null
    }
}
