package app.ui.list

// The rows whose lazy-list key app.complaints.LambdaDispatcher kinds 5
// and 6 read (the item's own key, not its index). Nothing in the tree builds those kinds.

interface ListItem {
    val key: Any
}

interface ListRow {
    val key: Any
}
