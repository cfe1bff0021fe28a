package com.oblera.scm.evrezo.d2d.tracking.email.view

/** What the presenter tells the tracking-from-email screen once the link's user is checked. */
interface D2DTrackingFromEmailView {
    fun jumpToTrackingList()

    fun showRetryDialog(message: String? = null)

    fun handleInvalidHash(message: String?)
}
