/*
 * Gson-mapped card payment response holding an optional redirect URL and transaction id under
 * snake_case JSON keys.
 */
package com.oblera.scm.evrezo.network.pay.model

import com.oblera.scm.evrezo.base.model.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class NetworkPayCard(
    @field:SerializedName("redirect_url") val redirectUrl: String?,
    @field:SerializedName("transaction_id") val transactionId: String?,
) : BaseResponseModel()
