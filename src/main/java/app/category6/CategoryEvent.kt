package app.category6

/** A singleton event that complaint2.ActionLambda kind 1 sends; nothing in the tree reads it. */
object CategoryEvent
