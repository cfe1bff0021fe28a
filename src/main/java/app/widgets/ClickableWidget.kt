package app.widgets

/**
 * Missing from the first commit: a widget that handles its own clicks (app.clicks.OnClickDispatcher
 * kind 6).
 */
interface ClickableWidget {
    fun handleClick()
}
