package com.oblera.scm.evrezo.network.pay.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import serialization.JsonName

/**
 * Either field may be null in the response; only redirectUrl is read by the gateway.
 */
data class NetworkPayCard(
    @field:JsonName("redirect_url") val redirectUrl: String?,
    @field:JsonName("transaction_id") val transactionId: String?,
) : BaseResponseModel()
