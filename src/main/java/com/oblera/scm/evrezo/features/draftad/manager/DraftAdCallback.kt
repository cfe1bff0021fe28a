/*
 * Receives draft-ad notification decisions: either show the notification with the filled
 * parameters, or hide it.
 */
package com.oblera.scm.evrezo.features.draftad.manager

interface DraftAdCallback {
    fun onDisplayDraftAdNotification(filledParameters: Map<String, Any>)
    fun onHideDraftAdNotification()
}
