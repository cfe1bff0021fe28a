package app.presence

/**
 * When the other member of a conversation was last active: the profile's LastActiveTimeInHours,
 * LastActiveTimeInDays or ProfileRefresh (app.profile.ProfileEvent, as MemberSinceMapper maps a date),
 * or None.
 */
interface LastActive {
    /** Not known: nothing is shown. */
    object None : LastActive
}
