package app.orders2

/**
 * The delivery provider of an order or a delivery option; [code] is its id in the API, an unknown
 * one reads as [UNKNOWN].
 */
enum class AdState(val code: String) {
    FOXPOST("foxpost"),
    GLS("gls"),
    MPL("mpl"),
    HDT("hdt"),
    UNKNOWN("");

    companion object {
        fun fromValue(code: String?): AdState = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
