package delivery2

/**
 * The parcel delivery providers of an ad, by the code the backend gives them. fromValue gives null
 * for a missing or unknown code.
 */
enum class BoxProvider(val value: String) {
    GLS("gls"),
    FOXPOST("foxpost"),
    MPL("mpl");

    companion object {
        fun fromValue(value: String?): BoxProvider? = values().find { it.value == value }
    }
}
