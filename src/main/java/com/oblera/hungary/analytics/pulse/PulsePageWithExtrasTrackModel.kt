/*
 * Carries the same three origin fields as PulseOriginModel, but as AdditionalPulseParameters whose
 * convertToMap uses the acmh_origin keys PulseListTrackModel also writes.
 */
package com.oblera.hungary.analytics.pulse

data class PulsePageWithExtrasTrackModel(
    private var originCampaign: String? = null,
    private var originChannel: String? = null,
    private var originUrl: String? = null
) : AdditionalPulseParameters {
    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>()
        .ifAddKeyValue("acmh_origin_campaign", originCampaign)
        .ifAddKeyValue("acmh_origin_channel", originChannel)
        .ifAddKeyValue("acmh_origin_url", originUrl)
}
