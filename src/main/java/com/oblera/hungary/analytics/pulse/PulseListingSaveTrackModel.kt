/*
 * Maps a listing save's filter string, category path and page name to acmh_ keys; unlike the other
 * models here, its fields are read-only vals.
 */
package com.oblera.hungary.analytics.pulse

class PulseListingSaveTrackModel(
        private val filtersModel: String? = null,
        private val categoryPath: String? = null,
        private val pageName: String? = null
) : AdditionalPulseParameters {
    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>()
            .ifAddKeyValue("acmh_search_filters", filtersModel)
            .ifAddKeyValue("acmh_category_path", categoryPath)
            .ifAddKeyValue("acmh_page_name", pageName)
}
