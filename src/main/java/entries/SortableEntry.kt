package entries

/** An entry with a sort key (the first commit lacks it): `SwitchComparator` kind 17 orders entries by it. */
interface SortableEntry {
    val key: Int
}
