/*
 * Applies the presenter's results to the map and public transport views, reading owner.a again
 * before each view call and skipping that call when it is null. Stations are grouped by type, each
 * group is reduced to its station numbers and turned into a transport category, and the transport
 * section shows only when at least one category results. A loaded geocoding state passes the
 * position to the map fragment, fills the breadcrumb from the ad's region, city and street, and
 * shows the map. Any other state or an error hides it.
 */
package pv

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.ad.adview.map.view.MapAndPublicTransportView
import transport2.TransportStation
import transport2.TransportStationType
import com.oblera.evrezo.design.component.publictransportview.data.Buses as BusesCategory
import com.oblera.evrezo.design.component.publictransportview.data.Metros as MetrosCategory
import com.oblera.evrezo.design.component.publictransportview.data.NightBuses as NightBusesCategory
import com.oblera.evrezo.design.component.publictransportview.data.Railways as RailwaysCategory
import com.oblera.evrezo.design.component.publictransportview.data.Trams as TramsCategory
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup as TransitLine
import com.oblera.evrezo.design.component.publictransportview.data.TrolleyBuses as TrolleyBusesCategory
import app.maps.MapSetupCallback
import timber.log.Timber
import app.suburbs.Located as Card2
import app.suburbs.FailureState as SearchViewModel

/**
 * Result handler of the map presenter: kind 0 receives the nearby stations,
 * kind 1 their loading error, kind 2 the geocoding state and any other kind its error.
 */
class MapUpdateAction(val owner: AdMapPresenter, val kind: Int) : Function1<Any?, Unit> {
	/**
	 * result is cast by kind, so pairing a kind with the wrong result type throws
	 * ClassCastException.
	 */
	override fun invoke(result: Any?): Unit {
		return when (kind) {
			0 -> {
				val stations = result as List<TransportStation>
				val presenter = owner
				// LinkedHashMap keeps types in first-seen order, and the categories follow it:
				// stations of types A, B, A with numbers 12, L1, 27 give A's category with [12,
				// 27] and then B's with [L1].
				val grouped = LinkedHashMap<TransportStationType, MutableList<TransportStation>>()
				for (station in stations) {
					val type = station.type
					var group = grouped[type]
					if (group == null) {
						group = ArrayList()
						grouped[type] = group
					}
					group.add(station)
				}
				val pairs = ArrayList<Pair<TransportStationType, List<String>>>(grouped.size)
				val entryIterator = grouped.entries.iterator()
				while (entryIterator.hasNext()) {
					val entry = entryIterator.next()
					val type = entry.key
					val typeStations = entry.value
					val numbers = ArrayList<String>(typeStations.size)
					val stationIterator = typeStations.iterator()
					while (stationIterator.hasNext()) {
						numbers.add(stationIterator.next().number)
					}
					pairs.add(Pair(type, numbers))
				}
				val lines = ArrayList<TransitLine>()
				for (pair in pairs) {
					val type = pair.first
					val numbers = pair.second
					// The category is chosen by ordinal, so reordering TransportStationType's
					// constants changes which category each type becomes.
					val ordinal = type.ordinal
					// Station types without a matching line category are skipped
					val line: TransitLine? =
						when (ordinal) {
							0 -> BusesCategory(numbers)
							1 -> TrolleyBusesCategory(numbers)
							2 -> MetrosCategory(numbers)
							3 -> RailwaysCategory(numbers)
							4 -> TramsCategory(numbers)
							5 -> NightBusesCategory(numbers)
							else -> null
						}
					if (line != null) {
						lines.add(line)
					}
				}
				val stationGroups = lines.toList()
				// An empty station list and a list of only unmapped types both take the hiding
				// branch.
				if (!stationGroups.isEmpty()) {
					val groupsView = presenter.a as MapAndTransportContract?
					if (groupsView != null) {
						groupsView.setStationGroups(stationGroups)
					}
					val titleView = presenter.a as MapAndTransportContract?
					if (titleView != null) {
						val view = titleView as MapAndPublicTransportView
						(view.binding.titleText as MaterialTextView)
							.setText(view.context.getString(R.string.map_and_public_transport_title))
					}
					val visibilityView = presenter.a as MapAndTransportContract?
					if (visibilityView != null) {
						visibilityView.setPublicTransportViewVisibility(true)
					}
				} else {
					val visibilityView = presenter.a as MapAndTransportContract?
					if (visibilityView != null) {
						visibilityView.setPublicTransportViewVisibility(false)
					}
				}
				Unit
			}
			1 -> {
				// The failure is logged at debug level and only the transport section is hidden;
				// the map is left as it is.
				val error = result as Throwable
				error.message
				Timber.d(error.message)
				val visibilityView = owner.a as MapAndTransportContract?
				if (visibilityView != null) {
					visibilityView.setPublicTransportViewVisibility(false)
				}
				Unit
			}
			2 -> {
				val state = result as SearchViewModel
				// Only a Card2 state counts as loaded; every other SearchViewModel state hides the
				// map.
				val isLoaded = state is Card2
				val presenter = owner
				if (isLoaded) {
					val mapOwner = presenter.a as MapAndTransportContract?
					if (mapOwner != null) {
						val coordinates = (state as Card2).coordinates
						presenter.ad.findAttribute("jfg_street", true)
						val view = mapOwner as MapAndPublicTransportView
						val position = LatLng(coordinates.latitude, coordinates.longitude)
						val activityContext = view.activityContext
						// The map fragment is the first child of the map container
						val fragment = (activityContext as AppCompatActivity).supportFragmentManager
							.findFragmentById((view.binding.mapContainer as ConstraintLayout).getChildAt(0).id)
						// When that child is not a SupportMapFragment the map is left unset, yet
						// setMapVisibility(true) below still runs.
						if (fragment is SupportMapFragment) {
							fragment.getMapAsync(MapSetupCallback(view, position))
						}
					}
					val breadcrumbOwner = presenter.a as MapAndTransportContract?
					if (breadcrumbOwner != null) {
						val ad = presenter.ad
						val regionName = ad.region.name
						val city = ad.city
						val currentAd = presenter.ad
						val street = currentAd.findAttribute("jfg_street", true)
						// A missing street attribute gives a null label, which setBreadcrumb
						// receives as is.
						val streetLabel = street?.label
						(breadcrumbOwner as MapAndPublicTransportView).setBreadcrumb(regionName, city, streetLabel)
					}
					val visibilityView = presenter.a as MapAndTransportContract?
					if (visibilityView != null) {
						visibilityView.setMapVisibility(true)
					}
				} else {
					val visibilityView = presenter.a as MapAndTransportContract?
					if (visibilityView != null) {
						visibilityView.setMapVisibility(false)
					}
				}
				Unit
			}
			else -> {
				// Geocoding errors hide the map without logging, unlike kind 1.
				val error = result as Throwable
				val visibilityView = owner.a as MapAndTransportContract?
				if (visibilityView != null) {
					visibilityView.setMapVisibility(false)
				}
				Unit
			}
		}
	}
}
