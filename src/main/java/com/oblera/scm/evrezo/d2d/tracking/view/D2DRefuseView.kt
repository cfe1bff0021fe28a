/*
 * Callback contract for refusing one item or all items: success passes back a D2DTrackingItem, and
 * failure passes an optional message that defaults to null.
 */
package com.oblera.scm.evrezo.d2d.tracking.view

import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem

interface D2DRefuseView {
    fun handleRefuseSuccess(newItem: D2DTrackingItem)
    fun handleRefuseAllSuccess(trackingItem: D2DTrackingItem)
    fun handleRefuseFail(message: String? = null)
    fun handleRefuseAllFail(message: String? = null)
}
