/*
 * Callbacks a view implements to receive ad detail results: ad suggestions and recommendations
 * together with a list position, the body text, a map location with an optional address, a
 * delivery price range or its absence, and a D2D check state. It also takes on account-status and
 * RenroNorType click callbacks from its two parent interfaces.
 */
package com.oblera.scm.evrezo.details.view

import android.text.Spannable

import com.google.android.gms.maps.model.LatLng
import com.oblera.scm.evrezo.d2d.data.D2DCheckState
import com.oblera.scm.evrezo.features.accountstatus.view.SingleAccountStatusView
import com.oblera.scm.evrezo.features.adreply.ui.RenroNorTypeClickListener
import com.oblera.scm.evrezo.features.adsuggester.model.AdListWithSource

interface AdDetailView : SingleAccountStatusView, RenroNorTypeClickListener {

    fun handleSuccessfulAdSuggestions(adList: AdListWithSource, position: Int)

    /**
     * Recommendations arrive as an untyped List<Any>, while suggestions come wrapped with their
     * source; a failed recommendation load has its own callback that carries no details.
     */
    fun handleSuccessfulAdRecommendations(adList: List<Any>, position: Int)
    fun handleFailedAdRecommendations()

    fun setBodyText(text: Spannable)
    fun setMap(location: LatLng, address: String?)

    fun handleDeliveryAvailable(minPrice: Int, maxPrice: Int)
    fun handleDeliveryNotAvailable()

    fun handleD2DCheckResponse(state: D2DCheckState)
}
