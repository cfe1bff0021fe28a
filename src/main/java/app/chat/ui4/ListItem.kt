package app.chat.ui4

/**
 * R8's merged base of the search history's entries: [kind] is the entry's
 * sort (6: a search label), and each entry gives its label text.
 */
abstract class ListItem(@JvmField val kind: Int) {
    abstract fun getLabel(): String
}
