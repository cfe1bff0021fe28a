package com.oblera.scm.evrezo.d2d.tracking.list.view

import com.oblera.scm.evrezo.d2d.tracking.list.data.D2DTrackingItem

/**
 * What D2DTrackingPresenter tells the tracking list: the loaded items, an empty list, a load error,
 * and the outcome of refusing one request or all of an ad's requests.
 */
interface D2DTrackingView {
    fun setData(items: List<D2DTrackingItem>)
    fun showEmptyState()
    fun showError(message: String?)
    fun handleRefuseAllFail(message: String?)
    fun handleRefuseAllSuccess(item: D2DTrackingItem)
    fun handleRefuseFail(message: String?)
    fun handleRefuseSuccess(item: D2DTrackingItem)
}
