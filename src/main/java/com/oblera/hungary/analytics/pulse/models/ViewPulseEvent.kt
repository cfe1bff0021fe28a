/*
 * Base Gson event model for views, carrying an arbitrary object under "object" and a fixed "@type"
 * "View".
 */
package com.oblera.hungary.analytics.pulse.models

import com.google.gson.annotations.SerializedName

open class ViewPulseEvent(
    @SerializedName("object") private val eventObject: Any,
    name: String? = null,
    pageViewId: String? = null
) {

    @SerializedName("@type")
    private val type: String = "View"

}
