/*
 * View contract for showing a loaded ad or reporting a failed load, with an optional message.
 */
package com.oblera.scm.evrezo.features.adview.ui

import com.oblera.scm.evrezo.model.ViewApiResponseModel

interface Adview {

    fun failedAdViewCall(message: String? = null)
    fun setAdViewData(ad: ViewApiResponseModel?)
}
