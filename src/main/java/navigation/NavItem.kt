package navigation

/**
 * An item of a tab row of icons: app.delivery3.UiLambda mode 4 draws one tab per item and
 * app.ui.compose4.ComposeLambda kind 24 its icon, tinted when it is the selected item. No file
 * names the items, so none is listed.
 */
enum class NavItem(val iconRes: Int)
