/*
 * Gson-mapped reply to an ad edit, adding an optional pay_type to the base response.
 */
package com.oblera.scm.evrezo.features.insertad.data.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class EditAdResponseModel(
    @SerializedName("pay_type")
    val payType: String? = null
) : BaseResponseModel()
