package app.ads3

/** The badge types the API sends in a badge's "type"; anything else reads as UNKNOWN. */
enum class BadgeType(val value: String) {
    COMPANY_AD("company_ad"),
    MULTI_REGION("multi_region"),
    URGENT("urgent"),
    GALLERY("gallery"),
    BOX("box"),
    D2D_AVAILABLE("d2d_available"),
    UNKNOWN(""),
}
