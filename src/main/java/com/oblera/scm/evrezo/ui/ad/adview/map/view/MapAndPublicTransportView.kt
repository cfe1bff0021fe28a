/*
 * Shows an ad's location breadcrumb, a map area and a two-column grid of nearby public transport
 * station groups inside one constraint layout. During construction the view injects itself through
 * a component manager, builds an AdMapPresenter by hand from the app and activity components, then
 * inflates and binds its child views. setAd gives the ad to the presenter and starts up to two
 * RxJava requests, one to geocode the address and one to fetch stations. Their results come back
 * on the main thread as MapUpdateAction calls on the presenter. The presenter drives the view back
 * through the MapAndTransportContract methods, and it is linked to this view on attach and
 * detached on detach.
 */
package com.oblera.scm.evrezo.ui.ad.adview.map.view

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblera.evrezo.design.component.publictransportview.PublicTransportAdapter
import app.subscription.ActivityFullscreenGalleryBinding
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textview.MaterialTextView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.transport.gateway.NetworkTransportStationGatewayImpl
import com.oblera.scm.evrezo.network.transport.model.mapper.NetworkTransportStationToTransportStationMapper
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.geo.Coordinates
import ad.detail.view.GridSpacingDecoration
import app.di.WorkerComponent
import app.geocode.DelegateHost
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.adview.DescriptionLayoutListener
import app.ads3.Ad
import app.forms.ErrorLogger
import app.config2.RemoteConfigHelper
import com.oblera.scm.evrezo.network.api.ApiGeo
import mapinjection.MapComponent
import pv.AdMapPresenter
import pv.MapUpdateAction
import pv.MapAndTransportContract
import model.request.GetCoordinatesRequest
import search.SearchRadius
import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup as TransitLine
import transport.TransportStationRepository
import app.areas.GeocodeAddressUseCase
import app.ui.util.dpToPx
import app.ui.util.setVisibleOrGone
import views.ViewFinder as ViewLookup

class MapAndPublicTransportView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), MapAndTransportContract, GeneratedComponentManager<Any> {

    /**
     * Created in inject(), which runs from init before inflation; in edit mode it is left
     * uninitialised.
     */
    lateinit var presenter: AdMapPresenter

    lateinit var activityContext: Context

    /**
     * Created on the first generatedComponent() call and reused on later calls.
     */
    private var componentManager: ViewComponentManager? = null
    /**
     * Guards inject() so the presenter and activity context are built at most once per instance.
     */
    private var injected: Boolean = false

    val binding: ActivityFullscreenGalleryBinding

    /**
     * inject() runs first so the presenter exists before any view setup. The layout is inflated
     * with attachToRoot false and then added by hand, so the returned view is the inflated root
     * itself, which bindViews casts to LinearLayout.
     */
    init {
        inject()
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_map_and_public_transport, this, false)
        addView(view)
        binding = bindViews(view)
        val recyclerView = binding.publicTransportRecycleView as RecyclerView
        // Two columns, with 4 dp and 8 dp spacing converted to pixels before they reach the
        // decoration.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingDecoration(4.dpToPx(), 8.dpToPx(), 0f))
    }

    /**
     * Looks up every required child and fails fast with its resource name if any is absent. Only
     * the found views listed below are wrapped into the binding.
     */
    private fun bindViews(view: View): ActivityFullscreenGalleryBinding {
        val mapContainer = findRequiredViewById<ConstraintLayout>(view, R.id.map_container)
        // Required to exist, but not kept in the binding
        findRequiredViewById<MaterialTextView>(view, R.id.map_disclaimer)
        val mapLocationDescription = findRequiredViewById<MaterialTextView>(view, R.id.map_location_description)
        val publicTransportContainer = findRequiredViewById<ConstraintLayout>(view, R.id.public_transport_container)
        val publicTransportRecycleView = findRequiredViewById<RecyclerView>(view, R.id.publicTransportRecycleView)
        // Required to exist, but not kept in the binding
        findRequiredViewById<MaterialTextView>(view, R.id.publicTransportTitle)
        val title = findRequiredViewById<MaterialTextView>(view, R.id.title)

        return ActivityFullscreenGalleryBinding(
            view as LinearLayout,
            mapContainer,
            mapLocationDescription,
            publicTransportContainer,
            publicTransportRecycleView,
            title,
            13
        )
    }

    /**
     * The lookup result is cast to a nullable T. A missing view throws NullPointerException naming
     * the id, and a view of another type fails the cast with ClassCastException.
     */
    private inline fun <reified T : View> findRequiredViewById(root: View, id: Int): T =
        ViewLookup.findChildView(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Returns a new instance on each call, so each separator in a breadcrumb carries its own span,
     * drawn at 1.2 times the surrounding text size.
     */
    private fun getChevronSpannable(): SpannableString {
        val spannable = SpannableString(" › ")
        spannable.setSpan(
            RelativeSizeSpan(1.2f),
            0, spannable.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * inject() makes the first call to this during construction.
     */
    override fun generatedComponent(): Any? {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so the presenter's view reference points at this instance again
        // after a detach.
        presenter.view = this
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the superclass call runs.
        presenter.detach()
        super.onDetachedFromWindow()
    }

    /**
     * Null parts are dropped before joining, so chevrons only separate the values that are
     * present. For example, ("A", null, "C") gives "A › C". When all three are null the builder
     * stays empty and the text view is hidden.
     */
    fun setBreadcrumb(mainBreadcrumb: String?, region: String?, city: String?) {
        val breadcrumb = SpannableStringBuilder()
        val breadcrumbs = listOfNotNull(mainBreadcrumb, region, city)
        when (breadcrumbs.size) {
            3 -> breadcrumb
                .append(breadcrumbs[0])
                .append(getChevronSpannable())
                .append(breadcrumbs[1])
                .append(getChevronSpannable())
                .append(breadcrumbs[2])
            2 -> breadcrumb
                .append(breadcrumbs[0])
                .append(getChevronSpannable())
                .append(breadcrumbs[1])
            1 -> breadcrumb
                .append(breadcrumbs[0])
            else -> {}
        }
        val mapLocationDescription = binding.mapLocationDescription as MaterialTextView
        // isBlank also hides the view when the only part present is empty or whitespace, such as a
        // single "". Two or more parts always include a visible chevron.
        if (breadcrumb.isBlank()) {
            mapLocationDescription.visibility = View.GONE
        } else {
            mapLocationDescription.visibility = View.VISIBLE
            mapLocationDescription.text = breadcrumb
        }
    }

    /**
     * Stores the ad on the presenter, then runs two independent branches. The geocode request runs
     * only for Play Services status 0 or 2; otherwise the map is hidden. The station request runs
     * only when transit is flagged and both coordinates are positive; otherwise the transport
     * section is hidden. Every subscription is added to the presenter's disposables.
     */
    fun setAd(ad: Ad) {
        val mapPresenter = presenter
        val disposables = mapPresenter.disposables
        val longitude = ad.longitude
        val latitude = ad.latitude
        mapPresenter.ad = ad
        val context = mapPresenter.remoteConfigHelper.context
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // 0: services available, 2: services present but an update is required
        if (availability != 0 && availability != 2) {
            (mapPresenter.view as MapAndTransportContract?)?.setMapVisibility(false)
        } else {
            // Reads from the ad just stored on the presenter. Zipcode and street are null when the
            // matching attribute is absent.
            val regionName = mapPresenter.ad.region.name
            val zipcode = mapPresenter.ad.findAttribute("zipcode", true)?.value
            val city = mapPresenter.ad.city
            val street = mapPresenter.ad.findAttribute("jfg_street", true)?.value
            val request = GetCoordinatesRequest(regionName, zipcode, city, street)
            // Geocoding runs on the io scheduler and delivers on the main thread. Success goes to
            // MapUpdateAction code 2 and failure to code 3.
            disposables.add(
                mapPresenter.geocoder.single(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ MapUpdateAction(mapPresenter, 2)(it) }, { MapUpdateAction(mapPresenter, 3)(it) })
            )
        }
        // Null coordinates fall back to 0.0 and fail the check, so the !! below cannot throw. A
        // non-positive value, such as a latitude of -3.7, also skips the station lookup.
        if (ad.publicTransportationAvailable && (latitude ?: 0.0) > 0.0 && (longitude ?: 0.0) > 0.0) {
            val coordinates = Coordinates(latitude!!, longitude!!)
            // Success goes to MapUpdateAction code 0 and failure to code 1.
            disposables.add(
                mapPresenter.transportStationRepository.getStations(coordinates)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ MapUpdateAction(mapPresenter, 0)(it) }, { MapUpdateAction(mapPresenter, 1)(it) })
            )
            // Returning here leaves the transport section's visibility to the subscription's
            // callbacks.
            return
        }
        (mapPresenter.view as MapAndTransportContract?)?.setPublicTransportViewVisibility(false)
    }

    /**
     * Hiding affects only the map container. Showing also makes this whole view visible, so this
     * method never hides the outer view.
     */
    override fun setMapVisibility(isVisible: Boolean) {
        (binding.mapContainer as ConstraintLayout).setVisibleOrGone(isVisible)
        if (isVisible) {
            this.setVisibleOrGone(true)
        }
    }

    /**
     * Same rule as setMapVisibility, applied to the transport container.
     */
    override fun setPublicTransportViewVisibility(isVisible: Boolean) {
        (binding.publicTransportContainer as ConstraintLayout).setVisibleOrGone(isVisible)
        if (isVisible) {
            this.setVisibleOrGone(true)
        }
    }

    /**
     * Each call sets a new adapter. Each call also registers another global layout listener, built
     * with 6 and this RecyclerView.
     */
    override fun setStationGroups(groups: List<TransitLine>) {
        (binding.publicTransportRecycleView as RecyclerView).adapter = PublicTransportAdapter(groups)

        (binding.publicTransportRecycleView as RecyclerView).run {
            viewTreeObserver.addOnGlobalLayoutListener(DescriptionLayoutListener(6, this))
        }
    }

    /**
     * Skipped in edit mode and on repeat calls. The presenter is assembled from providers on the
     * app and activity components. Geocoding goes through DelegateHost, and station loading goes
     * through TransportStationRepository over the network gateway and its mapper.
     */
    private fun inject() {
        if (isInEditMode || injected) return
        injected = true

        val component = (generatedComponent() as MapComponent) as WorkerComponent
        val activityComponent = component.activityComponent

        // Get ActivityContext
        activityContext = activityComponent.activity

        val appComponent = component.appComponent

        presenter = AdMapPresenter(
            remoteConfigHelper = appComponent.orderProvider.get() as RemoteConfigHelper,
            geocoder = GeocodeAddressUseCase(
                DelegateHost(
                    appComponent.context.get() as Context,
                    ErrorLogger()
                )
            ),
            transportStationRepository = TransportStationRepository(
                NetworkTransportStationGatewayImpl(
                    appComponent.cartMapperProvider.get() as ApiGeo,
                    NetworkTransportStationToTransportStationMapper()
                )
            ),
            searchRadiusUc = SearchRadius(28),
            analytics = activityComponent.createReturnDeps()
        )
    }
}
