package app.orders2

/**
 * What the my-orders screen hands to its view model: a tap, a choice or an error, each a class of
 * this package.
 */
interface Action
