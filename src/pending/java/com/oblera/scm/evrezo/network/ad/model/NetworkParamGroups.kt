package com.oblera.scm.evrezo.network.ad.model

import json.JsonField

/**
 * Only the contact_info group is read, and it is non-nullable, so it is required.
 */
data class NetworkParamGroups(
        @JsonField("contact_info") val contactInfo: NetworkContactInfo
)
