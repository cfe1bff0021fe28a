package app.actions

/**
 * The event type that app.lambdas.AccountPresenter kind 27 hands on
 * to a screen's event callback; it only carries the event, nothing implements it yet.
 */
interface ActionEvent
