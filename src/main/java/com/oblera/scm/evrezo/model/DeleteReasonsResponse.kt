/*
 * Gson response body holding the list read from the "reasons" key, alongside whatever
 * BaseResponseModel supplies.
 */
package com.oblera.scm.evrezo.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.AdAttributeModel
import com.oblera.scm.evrezo.base.model.BaseResponseModel

data class DeleteReasonsResponse(
    @SerializedName("reasons")
    val reasons: List<AdAttributeModel>
) : BaseResponseModel()
