/*
 * Screen contract that joins the delete callbacks and D2D refusal handling with the results of
 * loading an inserted ad and fetching a D2D provider.
 */
package com.oblera.scm.evrezo.myads.detail

import com.oblera.scm.evrezo.d2d.BoxProvider
import com.oblera.scm.evrezo.d2d.tracking.view.D2DRefuseView
import com.oblera.scm.evrezo.model.GetInsertedAdModel

interface MyAdDetailView : D2DRefuseView, MyAdDeleteView {
    fun failedGetInsertedAd(message: String? = null)
    fun successfulGetInsertedAd(model: GetInsertedAdModel)
    fun onD2DRequestProviderFetchSuccess(provider: BoxProvider)
    fun onD2DRequestProviderFetchFailure()
}
