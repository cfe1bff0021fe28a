/*
 * Wraps the ads list read from the response's "ads" key, extending BaseResponseModel.
 */
package com.oblera.scm.evrezo.features.messaging.data.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class MessagingAdsInfoResponseModel(
    @SerializedName("ads") val adsInfoList: List<MessagingAdInfo>
) : BaseResponseModel()
