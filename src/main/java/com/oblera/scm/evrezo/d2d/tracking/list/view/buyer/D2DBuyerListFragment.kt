/*
 * Subclasses D2DTrackingFragment and overrides getTrackType to return D2DOrdersList, so the shared
 * tracking list runs with that type.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view.buyer

import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DOrdersList
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingFragment

class D2DBuyerListFragment : D2DTrackingFragment() {
    override fun getTrackType(): D2DOrdersList = D2DOrdersList
}
