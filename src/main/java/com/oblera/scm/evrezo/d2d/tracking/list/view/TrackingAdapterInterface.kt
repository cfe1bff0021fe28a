package com.oblera.scm.evrezo.d2d.tracking.list.view

import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem

/** A tracking row's taps, handed by the list fragment to D2DTrackingAdapter. */
interface TrackingAdapterInterface {
    fun openAdView(listId: String)
    fun onAcceptButtonClick(item: D2DTrackingItem)
    fun callRefuse(item: D2DTrackingItem, all: Boolean)
}
