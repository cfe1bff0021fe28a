package events

/** A click, reported to a toggle's callback while the toggle is off (`app.chat.poll2.BooleanToggleAction`). */
object ClickEvent
