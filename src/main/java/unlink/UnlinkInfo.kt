package unlink

/** A linked entry with its place in the list: `SwitchComparator` kind 21 orders them by it. */
interface UnlinkInfo {
    val position: Int
}
