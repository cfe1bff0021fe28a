package menu

/** The actions of an item's options menu, by ordinal as app.lambdas.LambdaDispatcher's kind 23 reads them. */
enum class MenuAction { EDIT, SHARE, DELETE }

/** Who listens to an options menu. */
interface MenuListener

/** A menu listener that edits, shares or deletes the item. */
interface MenuHandler : MenuListener {
    fun onEdit()
    fun onShare()
    fun onDelete()
}
