package app.selection

/**
 * The selection event that app.lambdas.AccountPresenter kind 28
 * hands on to a selection callback; it only carries the event, nothing implements it yet.
 */
interface SelectionEvent
