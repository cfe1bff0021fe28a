package app.ads3

/** The state of one of the user's ads, by the API's status name; anything else reads as UNKNOWN. */
enum class AdStatus(val value: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
    UNPUBLISHED("unpublished"),
    ARCHIVED("archived"),
    DELETED("deleted"),
    REFUSED("refused"),
    HIDDEN("hidden"),
    UNKNOWN(""),
}
