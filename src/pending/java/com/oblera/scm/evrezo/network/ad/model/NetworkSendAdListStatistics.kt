package com.oblera.scm.evrezo.network.ad.model

import json.JsonField

/**
 * Several ids are sent as strings under the singular key list_id.
 */
data class NetworkSendAdListStatistics(
    @JsonField("list_id") val listIds: List<String>
)
