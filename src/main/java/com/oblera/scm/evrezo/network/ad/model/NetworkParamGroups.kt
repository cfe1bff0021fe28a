/*
 * Gson model wrapping the contact info read from the contact_info key.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkParamGroups(
        @SerializedName("contact_info") val contactInfo: NetworkContactInfo
)
