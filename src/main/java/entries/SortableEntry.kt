package entries

/** An entry with a sort key: `SwitchComparator` kind 17 orders entries by it. */
interface SortableEntry {
    val key: Int
}
