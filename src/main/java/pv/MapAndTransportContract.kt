package pv

import com.oblera.evrezo.design.component.publictransportview.data.PublicTransportGroup as TransitLine

/**
 * The ad page's map block as its presenter's results reach it
 * (`MapUpdateAction`); `MapAndPublicTransportView` implements it.
 */
interface MapAndTransportContract {
    fun setMapVisibility(isVisible: Boolean)

    fun setPublicTransportViewVisibility(isVisible: Boolean)

    fun setStationGroups(groups: List<TransitLine>)
}
