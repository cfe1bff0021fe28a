package com.oblera.scm.evrezo.features.draftad.ui

/**
 * Missing from the first commit, written from [DraftAdNotificationView]: the taps on the saved
 * draft's notice (close it, or continue the draft).
 */
interface DraftAdNotificationListener {
    fun onDraftAdClosed()
    fun onContinueDraftAdClicked()
}
