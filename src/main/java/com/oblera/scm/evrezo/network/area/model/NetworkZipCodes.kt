/*
 * Response model holding the "suburbs" array as NetworkProperty entries, which the suburb mapper
 * can turn into Suburb objects; the Kotlin default is an empty list.
 */
package com.oblera.scm.evrezo.network.area.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import com.google.gson.annotations.SerializedName

data class NetworkZipCodes(
    @field:SerializedName("suburbs")
    val suburbs: List<NetworkProperty> = emptyList()
) : BaseResponseModel()
