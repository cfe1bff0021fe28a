/*
 * Response model whose JSON key "suburb" holds a list of zipcode groups, with an empty list as the
 * Kotlin default.
 */
package com.oblera.scm.evrezo.network.area.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class NetworkSuburbs(
    @field:SerializedName("suburb")
    val zipcodes: List<NetworkZipCodes> = emptyList()
) : BaseResponseModel()
