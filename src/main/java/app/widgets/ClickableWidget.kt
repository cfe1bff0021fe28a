package app.widgets

/**
 * A widget that handles its own clicks (app.clicks.OnClickDispatcher
 * kind 6).
 */
interface ClickableWidget {
    fun handleClick()
}
