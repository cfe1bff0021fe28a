package app.orders2

/**
 * The delivery provider of an order or a delivery option; [code] is its id in the API, an unknown
 * one reads as [UNKNOWN]. The screens pick a provider's logo and info link by ordinal (1 GLS,
 * 2 Foxpost, 3 MPL, the others none), so the constants stand in that order.
 */
enum class AdState(val code: String) {
    UNKNOWN(""),
    GLS("gls"),
    FOXPOST("foxpost"),
    MPL("mpl"),
    HDT("hdt");

    companion object {
        fun fromValue(code: String?): AdState = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
