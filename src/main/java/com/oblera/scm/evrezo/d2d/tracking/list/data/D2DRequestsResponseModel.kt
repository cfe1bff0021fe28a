/*
 * Has the same shape as D2DOrdersResponseModel, also reading "requests" into items on top of
 * BaseResponseModel.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.data

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class D2DRequestsResponseModel(
    @SerializedName("requests")
    val items: List<D2DTrackingItem>
) : BaseResponseModel()
