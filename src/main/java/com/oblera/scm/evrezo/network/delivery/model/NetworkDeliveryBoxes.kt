/*
 * Gson maps a boxes response into this class, and each of its four JSON keys is nullable, so a
 * missing key leaves that field null.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.ParcelableErrorModel
import com.oblera.scm.evrezo.d2d.config.data.box.BoxModel

data class NetworkDeliveryBoxes(
    @SerializedName("boxes")
    val boxes: List<BoxModel>?,
    @SerializedName("status_code")
    val statusCode: Int?,
    @SerializedName("errors")
    val errors: List<ParcelableErrorModel>?,
    @SerializedName("message")
    val message: String?,
)
