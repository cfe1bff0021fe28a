/*
 * Screen-side contract for showing a draft-ad notification built from the given parameters and for
 * hiding it.
 */
package com.oblera.scm.evrezo.features.draftad.ui

interface DraftAdView {
    fun displayDraftAdNotification(parameters: Map<String, Any>)
    fun hideDraftAdNotification()
}
