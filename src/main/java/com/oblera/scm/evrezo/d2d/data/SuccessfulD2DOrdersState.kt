/*
 * Successful order-list result holding tracking items, where the list itself may be null.
 */
package com.oblera.scm.evrezo.d2d.data

import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem

public class SuccessfulD2DOrdersState(
    public val items: List<D2DTrackingItem>?
) : D2DOrdersState()
