package com.oblera.scm.evrezo.ui.listing.model

import listing.model.Property
import java.io.Serializable

data class SearchParameters @JvmOverloads constructor(val values: Map<String, List<Property>> = emptyMap(), val id: Int? = null, val isNotificationOn: Boolean = false) : Serializable {
    companion object {
        private const val LEGACY_REGION_ID_PARAMETER = "ca"
        /**
         * Example: "q=bike&ca=13&price=1,5" gives q→[bike], price→[1, 5]. Parts without "=" are
         * dropped, and a repeated key keeps its last value.
         */
        fun fromQueryString(queryString: String): SearchParameters {
            val values = queryString.split("&").filter { it.contains("=") }.mapNotNull { str ->
                val key = str.split("=")[0]
                if (key == LEGACY_REGION_ID_PARAMETER) return@mapNotNull null
                val values = str.split("=")[1].split(",").map { Property(it, "") }
                key to values
            }.toMap()
            return SearchParameters(values)
        }
    }

    /**
     * The parameters as the query string a saved search keeps ("key=value,value&..."), the reverse
     * of [fromQueryString]; the listing compares it with its user's saved searches. [id] and
     * [isNotificationOn] are the matching saved search's, once the listing found one.
     */
    fun getSearchForSaving(): String =
        values.entries.joinToString("&") { (key, properties) -> key + "=" + properties.joinToString(",") { it.value } }
}
