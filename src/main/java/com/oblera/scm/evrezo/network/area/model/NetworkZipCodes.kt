package com.oblera.scm.evrezo.network.area.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.oblera.scm.evrezo.network.common.model.NetworkProperty
import com.google.gson.annotations.SerializedName as b_2

/**
 * NetworkPropertyToSuburbMapper drops suburbs whose value is null.
 */
data class NetworkZipCodes(
    @field:b_2("suburbs")
    val suburbs: List<NetworkProperty> = emptyList()
) : BaseResponseModel()
