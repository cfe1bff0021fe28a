package events

/** An event of the app's event streams: `SwitchComparator` kind 18 orders events by [sortKey]. */
interface AppEvent {
    fun sortKey(): Long
}
