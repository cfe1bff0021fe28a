package delivery2

/**
 * Where an ad's delivery box stands; [value] is its status in the ad API, an unknown one reads as
 * [UNKNOWN].
 */
enum class BoxStatus(val value: String) {
    ACTIVE("active"),
    IN_PROGRESS("in_progress"),
    FINISHED("finished"),
    BOX_REMOVED("box_removed"),
    PENDING_CONFIRM("pending_confirm"),
    PENDING_REVIEW("pending_review"),
    SLEEPING("sleeping_boxed"),
    UNKNOWN(""),
}
