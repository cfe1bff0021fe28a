package app.ads3

/** A badge's "subtype"; the app tells only whether one is known. */
enum class BadgeSubtype(val value: String) {
    UNKNOWN(""),
}
