package pf02

/**
 * A library's list result under the decompiler's name (no served class
 * holds it): app.ui.callbacks.ActionLambda kind 5 hands the same result back for any list.
 */
interface ListResult
