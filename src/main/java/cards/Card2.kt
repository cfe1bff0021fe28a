package cards

/** A card with a place in its list: `SwitchComparator` kind 12 orders cards by it. */
interface Card2 {
    val position: Int
}
