/*
 * The view contract the About presenter drives; the navigation calls it makes are inherited from
 * AboutScreenListener.
 */
package com.oblera.scm.evrezo.features.about.view

import com.oblera.scm.evrezo.features.about.data.RateViewState

interface AboutScreenView : AboutScreenListener {
    fun showInitialViewState()
    fun redrawRateView(rateViewState: RateViewState)
    fun setRateVisibility(visible: Boolean)
    fun buttonAnimationZoomOut()
}
