package com.oblera.scm.evrezo.d2d.flow.view

/**
 * What D2DPresenter calls back on the shipping flow's screen (D2DActivity): the flow's start and
 * the answers of the buyer's request and of the seller's acceptance.
 */
interface D2DView {
    fun startFlow()
    fun showFetchErrorAndFinish(errorMessage: String? = null)
    fun successfulRequestAccept()
    fun failedRequestAcceptDac7DeclarationRequired()
    fun failedRequestAccept(errorMessage: String? = null)
    fun successfulD2DRequest()
    fun failedD2DRequest(errorMessage: String? = null)
}
