package app.ads3

/** The paid features of an ad, by the names the API gives them. */
enum class FeatureType(val value: String) {
    GALLERY("gallery"),
    URGENT("urgent"),
    BUMP("bump"),
    MULTI_BUMP("multi_bump"),
    NEW_AD("newad"),
    EDIT_AD("edit");

    companion object {
        /** The feature of the given API name; an unknown name is an error. */
        @JvmStatic
        fun fromValue(value: String): FeatureType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown feature: $value")
    }
}
