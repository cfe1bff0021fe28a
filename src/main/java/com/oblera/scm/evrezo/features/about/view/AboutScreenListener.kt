/*
 * Callbacks that start the rate section's email chooser or the app-rating flow.
 */
package com.oblera.scm.evrezo.features.about.view

interface AboutScreenListener {
    fun startRateCustomerServiceEmailChooserActivity()
    fun startRateApp()
}
