/*
 * Subclasses D2DTrackingFragment and only overrides getTrackType, returning D2DRequestsList as the
 * type the shared tracking list uses.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.view.seller

import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DRequestsList
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingFragment

class D2DSellerListFragment : D2DTrackingFragment() {
    override fun getTrackType(): D2DRequestsList = D2DRequestsList
}
