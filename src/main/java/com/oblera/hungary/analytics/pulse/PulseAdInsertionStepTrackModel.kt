/*
 * Ad insertion step model that turns its optional fields into acmh_-prefixed Pulse parameters and
 * leaves out any null field.
 */
package com.oblera.hungary.analytics.pulse

data class PulseAdInsertionStepTrackModel(
    private val stepName: String? = null,
    private val categoryId: Int? = null,
    private val shippingProvider: String? = null,
    private val pageViewId: String? = null,
    private val isDraftAd: Boolean? = null
) : AdditionalPulseParameters {
    companion object {}

    /**
     * Builds a fresh map on each call; for example, stepName "x" and categoryId 5 give three
     * entries: step name, category id and page type.
     */
    override fun convertToMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            stepName?.let { put("acmh_step_name", it) }
            categoryId?.let { put("acmh_category_id", it) }
            shippingProvider?.let { put("acmh_shipping_provider", it) }
            pageViewId?.let { put("acmh_page_view_id", it) }
            isDraftAd?.let { put("acmh_is_draft_ad", it) }
            // Set last and unconditionally, so the page type is present even when every other
            // field is null.
            put("acmh_page_type", "ad_insertion")
        }
    }
}
