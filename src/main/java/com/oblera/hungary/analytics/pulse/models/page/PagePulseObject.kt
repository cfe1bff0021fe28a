/*
 * Gson page object whose serialized "@id" is either the supplied pageId or an id derived from
 * pageName.
 */
package com.oblera.hungary.analytics.pulse.models.page

import com.google.gson.annotations.SerializedName

data class PagePulseObject(
    val pageType: String,
    val pageName: String?,
    @Transient val pageId: String? = null
) {
    @SerializedName("@type")
    private val type: String = "Page"

    /**
     * A null pageName still interpolates, for example giving "sdrn:examplemarket:page:null".
     */
    @SerializedName("@id")
    private val id: String = pageId ?: "sdrn:examplemarket:page:$pageName"
}
