/*
 * Maps the ad server's JSON reply through Gson's SerializedName keys. type stays private and is
 * exposed only through the boolean flags. Type matching is case-sensitive, and a null type makes
 * every flag false.
 */
package hu.evrezo.components.adverticum.data

import com.google.gson.annotations.SerializedName

data class AdverticumResponse(
    @SerializedName("url")
    val url: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("width")
    val width: String?,
    @SerializedName("height")
    private val height: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("src")
    val src: String?,
    @SerializedName("tracking")
    private val tracking: String?,
    @SerializedName("position")
    private val position: Int?,
    @SerializedName("customTrackingURL")
    val customTrackingURL: String?
) {

    internal companion object

    private fun isExpectedType(expectedType: String): Boolean =
        type.equals(expectedType, ignoreCase = false)

    /**
     * A MARKUP response also counts as HTML, so both isHtml and isMarkup are true for it.
     */
    val isHtml: Boolean get() = isExpectedType("HTML") || isMarkup
    val isMarkup: Boolean get() = isExpectedType("MARKUP")
    val isImage: Boolean get() = isExpectedType("IMAGE")
    val isText: Boolean get() = isExpectedType("TEXT")

}
