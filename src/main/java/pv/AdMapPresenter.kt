/*
 * Presenter for an ad's map section that holds the services its result handlers use.
 * openFullscreenMap starts FullscreenMapActivity with a MapMarker built from the given position
 * and ad.subject, but only while a, cast to MapAndTransportContract, is non-null.
 */
package pv

import android.content.Intent
import com.google.android.gms.internal.ads.kx_2
import com.google.android.gms.maps.model.LatLng
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import com.oblera.scm.evrezo.ui.map.view.FullscreenMapActivity
import transport.TransportStationRepository
import app.ads3.Ad
import app.analytics2.AdViewClickLocation
import search.SearchRadius as StationGrouper
import app.transit.MapMarker
import app.analytics3.EventTracker
import app.config2.RemoteConfigHelper
import app.areas.GeocodeAddressUseCase

class AdMapPresenter(
		val remoteConfigHelper: RemoteConfigHelper,
		val geocoder: GeocodeAddressUseCase,
		val transportStationRepository: TransportStationRepository,
		val searchRadiusUc: StationGrouper,
		val analytics: EventTracker
) : kx_2(6, false) {

	/**
	 * lateinit: must be assigned before openFullscreenMap or any result handler reads it, or the
	 * access throws.
	 */
	lateinit var ad: Ad

	fun openFullscreenMap(lng: LatLng) {
		android.support.v4.media.session.a_2.l(analytics, AdViewClickLocation.INSTANCE)
		val contract = a as MapAndTransportContract?
		if (contract != null) {
			val marker = MapMarker(lng, ad.subject)
			val view = contract as MapAndPublicTransportView
			val context = view.context
			val intent = Intent(view.context, FullscreenMapActivity::class.java)
			intent.putExtra("model", marker)
			context.startActivity(intent)
			return
		}
	}

}
