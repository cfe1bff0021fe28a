/*
 * Holds an origin's campaign, channel and URL, all optional, without map conversion.
 */
package com.oblera.hungary.analytics.pulse

data class PulseOriginModel(
    val originCampaign: String? = null,
    val originChannel: String? = null,
    val originUrl: String? = null
)
