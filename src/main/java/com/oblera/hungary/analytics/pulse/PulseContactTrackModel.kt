/*
 * Turns optional contact-event fields into a map of acmh_ parameters, adding keys only for fields
 * that are non-null.
 */
package com.oblera.hungary.analytics.pulse

data class PulseContactTrackModel(
    private val category: String? = null,
    private val listId: String? = null,
    val subject: String? = null,
    private val searchUuid: String? = null,
    private val searchExtensionString: String? = null,
    private val originChannel: String? = null
) : AdditionalPulseParameters {

    override fun convertToMap(): Map<String, Any> = mutableMapOf<String, Any>().also { map ->
        category?.let {
            // A set category fills both acmh_category and acmh_category_path with one value, and a
            // null category adds neither.
            map["acmh_category"] = it
            map["acmh_category_path"] = it
        }
        listId?.let { map["acmh_list_id"] = it }
        subject?.let {
            // The subject is written under two keys, acmh_inreplyto_name and acmh_page_name.
            map["acmh_inreplyto_name"] = it
            map["acmh_page_name"] = it
        }
        searchUuid?.let { map["acmh_search_id"] = it }
        searchExtensionString?.let { map["acmh_search_extension"] = it }
        originChannel?.let { map["acmh_origin_channel"] = it }
    }
}
