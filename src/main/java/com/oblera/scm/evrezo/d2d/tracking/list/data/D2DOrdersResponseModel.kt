/*
 * Gson target whose JSON "requests" array becomes items, alongside the shared BaseResponseModel
 * fields.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.data

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class D2DOrdersResponseModel(
    @SerializedName("requests")
    val items: List<D2DTrackingItem>
) : BaseResponseModel()
